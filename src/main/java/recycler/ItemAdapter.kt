package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose rows create and bind their own views, with the view type taken from
 * each row's class.
 */
class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows (read by position, e.g. whether a row is enabled). */
    @JvmField
    val items = ArrayList<AdapterItem>()

    private val cachesViewTypes = true

    // View type per position; -1 marks an entry that is not computed yet
    private val viewTypes = ArrayList<Int>()

    // 1 lets new items match the parent's width, any other value wraps their content
    var widthMode: Int = 1

    // Default margins: left, top, right, bottom
    private var defaultMarginLeft = 0
    private var defaultMarginTop = 0
    private var defaultMarginRight = 0
    private var defaultMarginBottom = 0

    init {
        // This starts the type cache in step with the empty item list.
        setItems(mutableListOf<AdapterItem>())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Items of the same class share one view type, the hash of the class name, cached per position
     * in g.
     */
    override fun getItemViewType(position: Int): Int {
        // Positions beyond the cache, e.g. rows added to items directly, are recomputed on every
        // call.
        if (cachesViewTypes && position < viewTypes.size) {
            if (viewTypes[position] != -1) return viewTypes[position]
        }
        // qualifiedName is null for anonymous classes, so they all hash to 0.
        val hash = items[position]::class.qualifiedName.hashCode()
        // Only positions the cache already covers are stored; the cache never grows here.
        if (cachesViewTypes && position < viewTypes.size) viewTypes[position] = hash
        return hash
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        holder as AdapterViewHolder
        val item = items[position]
        item.also {
            holder.item = it
            it.bind(holder.itemView)
            val params = when {
                // Existing params are edited in place, so widthMode only affects views that had no params
                // yet.
                holder.itemView.layoutParams != null -> holder.itemView.layoutParams as RecyclerView.LayoutParams
                widthMode == 1 -> RecyclerView.LayoutParams(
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
                    // When item.useDefaultMargins is set, the adapter's default margin wins over the item's own.
                    item.useDefaultMargins -> defaultMarginLeft
                    // Any nonzero item margin counts as set, including a negative one.
                    item.marginLeft != 0 -> item.marginLeft
                    else -> defaultMarginLeft
                },
                when {
                    item.useDefaultMargins -> defaultMarginTop
                    item.marginTop != 0 -> item.marginTop
                    else -> defaultMarginTop
                },
                when {
                    item.useDefaultMargins -> defaultMarginRight
                    item.marginRight != 0 -> item.marginRight
                    else -> defaultMarginRight
                },
                when {
                    item.useDefaultMargins -> defaultMarginBottom
                    item.marginBottom != 0 -> item.marginBottom
                    else -> defaultMarginBottom
                }
            )
            // Params are attached only to views that had none; reused params were already changed
            // in place.
            if (holder.itemView.layoutParams == null) holder.itemView.layoutParams = params
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is built by the first item with a matching type, falling back to item 0.
        return AdapterViewHolder(items[(0 until items.size).firstOrNull {
            viewType == getItemViewType(it)
        } ?: 0].createView(parent))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Nothing is released on recycle; rows are unbound on detach instead.
        holder as AdapterViewHolder
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        holder as AdapterViewHolder
        // Returning false means a view stuck in transient state is dropped rather than reused.
        return false
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as AdapterViewHolder
        // This clears an animation left over from an earlier attach of a reused view.
        if (holder.itemView.animation != null) holder.itemView.clearAnimation()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as AdapterViewHolder
        // item is the item last bound to this holder and is null if it was never bound.
        holder.item?.unbind(holder.itemView)
    }

    fun replaceItems(items: List<AdapterItem>) {
        // The list is cleared before copying, so passing items itself empties the list.
        this.items.clear()
        this.items.addAll(items)
        this.viewTypes.clear()
        // Every cache entry is reset to -1 so types are recomputed for the new items.
        this.viewTypes.addAll(items.map { -1 })
    }

    /** Sets the default margins: left, top, right, bottom. */
    fun setDefaultMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Only rows bound later get the new margins; rows already bound keep theirs until they are
        // rebound.
        defaultMarginLeft = left
        defaultMarginTop = top
        defaultMarginRight = right
        defaultMarginBottom = bottom
    }

    fun setItems(data: List<AdapterItem>, notify: Boolean = false) {
        replaceItems(data)
        // Without notify the list is replaced but RecyclerView is not told.
        if (notify) notifyDataSetChanged()
    }
}
