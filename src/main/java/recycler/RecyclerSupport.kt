package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import content.RecyclerContentHost
import content.RefreshType

/**
 * Recycler set-up and refresh for screens with a recycler.
 */
object RecyclerSupport {
    /** Gives the screen's recycler a vertical list layout when it has none. */
    @JvmStatic
    fun prepareRecycler(host: RecyclerContentHost) {
        val view = host.recyclerView ?: return
        if (view.layoutManager == null) {
            view.layoutManager = LinearLayoutManager(view.context)
        }
    }

    /** Redraws the rows the recycler's adapter holds. */
    @JvmStatic
    @Suppress("NotifyDataSetChanged")
    fun refresh(host: RecyclerContentHost, view: RecyclerView, type: RefreshType) {
        view.adapter?.notifyDataSetChanged()
    }
}
