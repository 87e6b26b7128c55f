package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import content.ContentType
import content.RecyclerContentHost
import content.RefreshType

import m6.ViewItemDelegate
import m6.f_2

/**
 * Recycler set-up and refresh for screens with a recycler: the rows are the ViewItemDelegates
 * that the screen's processData lists, shown by an f_2 adapter.
 */
object RecyclerSupport {
    /** Gives the screen's recycler a vertical list layout when it has none, and its rows. */
    @JvmStatic
    fun prepareRecycler(host: RecyclerContentHost) {
        val view = host.recyclerView ?: return
        refresh(host, view, RefreshType.ALL)
    }

    /** Lists the rows again through processData and shows them. */
    @JvmStatic
    fun refresh(host: RecyclerContentHost, view: RecyclerView, type: RefreshType) {
        if (view.layoutManager == null) {
            view.layoutManager = LinearLayoutManager(view.context)
        }
        val adapter = view.adapter as? f_2 ?: f_2().also { view.adapter = it }
        val config = ContentType()
        val rows = host.processData(config, mutableListOf()).filterIsInstance<ViewItemDelegate>()
        adapter.setDefaultMargins(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom)
        adapter.l(rows, true)
    }
}
