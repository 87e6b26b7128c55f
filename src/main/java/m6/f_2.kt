package m6

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class f_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val f = ArrayList<AdapterItem>()

    /** The rows, the same list as f (read by position, e.g. whether a row is enabled). */
    @JvmField
    val items: ArrayList<AdapterItem> = f

    private val d = true

    // View type per position; -1 marks an entry that is not computed yet
    private val g = ArrayList<Int>()

    // 1 lets new items match the parent's width, any other value wraps their content
    var e: Int = 1

    // Default margins: left, top, right, bottom
    private var h = 0
    private var i = 0
    private var j = 0
    private var k = 0

    init {
        l(mutableListOf<AdapterItem>())
    }

    override fun getItemCount(): Int {
        return f.size
    }

    /**
     * Items of the same class share one view type, the hash of the class name, cached per position
     * in g.
     */
    override fun getItemViewType(position: Int): Int {
        if (d && position < g.size) {
            if (g[position] != -1) return g[position]
        }
        // qualifiedName is null for anonymous classes, so they all hash to 0.
        val hash = f[position]::class.qualifiedName.hashCode()
        if (d && position < g.size) g[position] = hash
        return hash
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AdapterViewHolder
        val item = f[position]
        item.also {
            holder.item = it
            it.bind(holder.itemView)
            val params = when {
                // Existing params are edited in place, so e only affects views that had no params
                // yet.
                holder.itemView.layoutParams != null -> holder.itemView.layoutParams as RecyclerView.LayoutParams
                e == 1 -> RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                else -> RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // An item margin of 0 falls back to the adapter's default margin
            params.setMargins(
                when {
                    // When item.a is set, the adapter's default margin wins over the item's own.
                    item.useDefaultMargins -> h
                    item.marginLeft != 0 -> item.marginLeft
                    else -> h
                },
                when {
                    item.useDefaultMargins -> i
                    item.marginTop != 0 -> item.marginTop
                    else -> i
                },
                when {
                    item.useDefaultMargins -> j
                    item.marginRight != 0 -> item.marginRight
                    else -> j
                },
                when {
                    item.useDefaultMargins -> k
                    item.marginBottom != 0 -> item.marginBottom
                    else -> k
                }
            )
            // Params are attached only to views that had none; reused params were already changed
            // in place.
            if (holder.itemView.layoutParams == null) holder.itemView.layoutParams = params
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is built by the first item with a matching type, falling back to item 0.
        return AdapterViewHolder(f[(0 until f.size).firstOrNull {
            viewType == getItemViewType(it)
        } ?: 0].createView(parent))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as AdapterViewHolder
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        holder as AdapterViewHolder
        return false
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as AdapterViewHolder
        if (holder.itemView.animation != null) holder.itemView.clearAnimation()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as AdapterViewHolder
        // item is the item last bound to this holder and is null if it was never bound.
        holder.item?.unbind(holder.itemView)
    }

    fun k(items: List<AdapterItem>) {
        this.f.clear()
        this.f.addAll(items)
        this.g.clear()
        // Every cache entry is reset to -1 so types are recomputed for the new items.
        this.g.addAll(items.map { -1 })
    }

    /** Sets the default margins: left, top, right, bottom. */
    fun setDefaultMargins(left: Int, top: Int, right: Int, bottom: Int) {
        h = left
        i = top
        j = right
        k = bottom
    }

    fun l(data: List<AdapterItem>, notify: Boolean = false) {
        k(data)
        // Without notify the list is replaced but RecyclerView is not told.
        if (notify) notifyDataSetChanged()
    }
}
