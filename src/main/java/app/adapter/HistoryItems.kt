package app.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import fi.cyvalor.refill.android.R
import recycler.ViewItemDelegate
import se.obrotra.refillsdk.modules.refill.entity.schema.Order

// The rows of a number's top-up history (MyNumberDetailFragment)

/** A text of the history: type 1 its subtitle (bold), 0 the note that there is no history. */
class HistoryTextItem(val text: String, val type: Int) : ViewItemDelegate() {
    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        setPadding(padding, padding, padding, padding)
    }

    override fun bind(view: View) {
        (view as TextView).text = text
        // Set on every bind, so a recycled view that showed a bold subtitle turns normal again for
        // type 0.
        view.setTypeface(null, if (type == 1) Typeface.BOLD else Typeface.NORMAL)
    }
}

/** One top-up of the number: its reference and the points it earned. */
class HistoryItem(val order: Order) : ViewItemDelegate() {
    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        setPadding(padding, padding, padding, padding)
    }

    override fun bind(view: View) {
        // Example: 12 points earned gives " (+12 p)"; no points adds nothing. The reference is
        // shown, or the id when it is null.
        val points = order.pointsEarned?.let { " (+$it p)" } ?: ""
        (view as TextView).text = (order.reference ?: order.id) + points
    }
}

/** Empty space closing the list. */
class EmptyViewItem : ViewItemDelegate() {
    override fun createView(parent: ViewGroup): View = Space(parent.context).apply {
        // Only a minimum height is set; the space draws nothing.
        minimumHeight = resources.getDimensionPixelSize(R.dimen.spacing_medium)
    }

    /**
     * Nothing to bind: the space carries no data.
     */
    override fun bind(view: View) {}
}
