package app.phone

import app.ui.base.BaseRecyclerFragment

/**
 * The customer's numbers (start-up result 4, and where log-in leads): a root screen with its own
 * list.
 */
class MyNumbersFragment : BaseRecyclerFragment() {
    override fun setupWindow() {
        applyWindowInsets(recyclerView, recyclerView, true, true)
    }
}
