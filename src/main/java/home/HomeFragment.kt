package home

import app.ui.base.BaseRecyclerFragment

/**
 * The home screen (start-up result 3): a root screen with its own list.
 */
class HomeFragment : BaseRecyclerFragment() {
    override fun setupWindow() {
        applyWindowInsets(recyclerView, recyclerView, true, true)
    }
}
