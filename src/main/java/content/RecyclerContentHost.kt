package content

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen with a recycler whose rows come from processData.
 */
interface RecyclerContentHost {
    /**
     * Null while the screen has no view; implementations may ignore assignments.
     */
    var recyclerView: RecyclerView?

    fun processData(type: ContentType, data: MutableList<Any>): MutableList<Any>
}
