package signup

import app.ui.base.BaseRecyclerFragment

/**
 * The sign-up screen (start-up result 2): a root screen with its own list.
 */
class SignupFragment : BaseRecyclerFragment() {
    override fun setupWindow() {
        // Both view arguments are the recycler, so the list alone takes the window insets.
        applyWindowInsets(recyclerView, recyclerView, true, true)
    }
}
