package app.phone

import app.ui.base.BaseRecyclerFragment

/**
 * The automatic top-up screen of a number; its header is transparent (BaseRecyclerFragment).
 */
class ElmeLinFragment : BaseRecyclerFragment() {
    override fun setupWindow() {}
}
