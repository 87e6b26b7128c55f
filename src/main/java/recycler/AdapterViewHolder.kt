package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder of the ItemAdapter, keeping the row last bound to it (null until bound).
 */
class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * This is set on bind and read on detach, so the right row is unbound.
     */
    var item: ViewItemDelegate? = null
}
