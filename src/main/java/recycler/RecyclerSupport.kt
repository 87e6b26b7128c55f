package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import content.ContentType
import content.RecyclerContentHost
import content.RefreshType

/**
 * Recycler set-up and refresh for screens with a recycler: the rows are the ViewItemDelegates
 * that the screen's processData lists, shown by an ItemAdapter.
 */
object RecyclerSupport {
    /** Gives the screen's recycler a vertical list layout when it has none, and its rows. */
    @JvmStatic
    fun prepareRecycler(host: RecyclerContentHost) {
        // A screen without a recycler is left as it is, with no adapter or layout manager set.
        val view = host.recyclerView ?: return
        refresh(host, view, RefreshType.ALL)
    }

    /** Lists the rows again through processData and shows them. */
    @JvmStatic
    fun refresh(host: RecyclerContentHost, view: RecyclerView, type: RefreshType) {
        // The layout manager and the adapter are set only when missing, so a screen's own layout
        // manager and an existing ItemAdapter are kept across refreshes.
        if (view.layoutManager == null) {
            view.layoutManager = LinearLayoutManager(view.context)
        }
        // An adapter of any other type is replaced by a new ItemAdapter.
        val adapter = view.adapter as? ItemAdapter ?: ItemAdapter().also { view.adapter = it }
        // processData fills config, so the default margins are read only after the call; rows that
        // are not ViewItemDelegates are dropped.
        val config = ContentType()
        val rows = host.processData(config, mutableListOf()).filterIsInstance<ViewItemDelegate>()
        adapter.setDefaultMargins(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom)
        adapter.setItems(rows, true)
    }
}
