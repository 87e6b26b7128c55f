/*
 * Draws a copy of the header for the topmost visible row over a RecyclerView, and pushes it up
 * when the next header reaches it. onDrawOver walks back from the top child's adapter position
 * with isHeader, then creates, binds, measures and lays out a holder for that header through the
 * adapter, caching it together with its position. The cache is cleared on onChanged, on any layout
 * change of the list, and when no header lies above the top row, so the next draw rebuilds it. The
 * touch listener reads the same cache to intercept touches in the header's band.
 */
package recycler

import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the closest header above the top visible item as a sticky header; isHeader says whether a
 * position is a header.
 */
class StickyHeaderDecoration(recyclerView: RecyclerView, private val isHeader: (position: Int) -> Boolean) : RecyclerView.ItemDecoration() {

    // Cached header: its adapter position and its bound view holder
    private var cachedHeader: Pair<Int, RecyclerView.ViewHolder>? = null
    /**
     * With false, a header being pushed up is clipped to its band; the alpha-layer branch is not
     * used.
     */
    private val fadesOut: Boolean = false

    init {
        // Observes only the adapter set at construction; only the full onChanged notification
        // clears the cache.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                cachedHeader = null
            }
        })

        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            cachedHeader = null
        }
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // With no cached header, the touch is left to the list.
                val header = cachedHeader?.second?.itemView ?: return false
                // Touches at or above the header's bottom, drawn below the top padding, are taken
                // so rows drawn beneath it do not get them.
                return e.y <= header.bottom + rv.paddingTop
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // An empty list has no child, so nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) { return }

        val headerView: View = run {
            if (parent.adapter == null) return@run null
            // Walk back from the top item to the closest header position
            var headerPosition = topChildPosition
            // Example: with headers at 0 and 5 and the top child at 7, this checks 7, 6 and 5,
            // then stops at 5; the bounds check runs before isHeader, so isHeader never sees -1.
            while (!isHeader(headerPosition)) {
                headerPosition--
                if (headerPosition < 0) {
                    headerPosition = -1
                    break
                }
            }
            if (headerPosition == -1) { cachedHeader = null; return@run null }
            val viewType = parent.adapter?.getItemViewType(headerPosition) ?: return@run null

            // The view is reused only when both the position and the view type match; otherwise a
            // new holder is created and bound.
            if (cachedHeader?.first == headerPosition && cachedHeader?.second?.itemViewType == viewType) return@run cachedHeader?.second?.itemView

            val header = parent.adapter?.createViewHolder(parent, viewType)
            if (header != null) {
                parent.adapter?.onBindViewHolder(header, headerPosition)

                // The width is exactly the parent's and the height is unspecified, so the header
                // takes its natural height; getChildMeasureSpec then subtracts the padding and
                // applies the header's own layout params.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

                val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.itemView.layoutParams.width)
                val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.itemView.layoutParams.height)

                header.itemView.measure(childWidthSpec, childHeightSpec)
                // Laid out at 0,0, so bottom equals the measured height.
                header.itemView.layout(0, 0, header.itemView.measuredWidth, header.itemView.measuredHeight)
                cachedHeader = headerPosition to header
            }
            header?.itemView
        } ?: return

        // Example: a 48px header with 8px top padding gives 56, the y where the header's bottom
        // sits in the list.
        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            val params = it.layoutParams as RecyclerView.LayoutParams
            // Picks the child whose margin-extended span covers contactPoint, where the top bound
            // is inclusive and the bottom bound exclusive.
            it.bottom + params.bottomMargin > contactPoint && it.top - params.topMargin <= contactPoint
        } ?: return

        // When the row under the header's bottom edge is itself a header, the sticky one is pushed
        // up to end at that row's top.
        if (isHeader(parent.getChildAdapterPosition(childInContact))) {
            canvas.save()
            if (!fadesOut) {
                // Clipping keeps the pushed header out of the top padding.
                canvas.clipRect(0, parent.paddingTop, canvas.width, headerView.height + parent.paddingTop)
            } else {
                canvas.saveLayerAlpha(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), ((childInContact.top - parent.paddingTop).toFloat() / childInContact.height * 255).toInt())
            }
            // Example: an incoming header with top 40 and a 48px sticky header gives -8, so the
            // sticky one spans -8 to 40.
            canvas.translate(0f, (childInContact.top - headerView.height).toFloat())
            headerView.draw(canvas)
            if (fadesOut) canvas.restore()
            canvas.restore()
        } else {
            canvas.save()
            // Otherwise the header is drawn fixed just below the top padding.
            canvas.translate(0f, parent.paddingTop.toFloat())
            headerView.draw(canvas)
            canvas.restore()
        }
    }
}
