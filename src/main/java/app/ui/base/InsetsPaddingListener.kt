/*
 * Moves a top view and a bottom view clear of the system insets the first time insets are
 * dispatched. The top amount is the top inset plus the activity's action bar height unless the
 * fragment is a FullscreenFragment, and the bottom amount is the bottom inset. Each amount is
 * added to either padding or margin, depending on its flag, on top of the view's current value.
 * The listener then detaches itself and consumes the insets.
 */
package app.ui.base

import android.view.View
import android.view.ViewGroup

import fullscreen.FullscreenFragment

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener(
    val fragment: BaseRecyclerFragment,
    val applyTop: Boolean,
    val topView: View?,
    val applyBottom: Boolean,
    val bottomView: View?
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsObj = insets.getInsets(7)
        var top = insetsObj.top

        // Screens shown below the toolbar also skip its height
        val belowToolbar = fragment !is FullscreenFragment
        // Worked number: a 24 px top inset with a 56 px action bar adds 80 px; a missing
        // MainActivity contributes 0.
        val toolbarOffset = (fragment.mainActivity?.actionBarSizePx ?: 0)
        if (belowToolbar) {
            top += toolbarOffset
        }

        if (applyTop) {
            topView?.let {
                val lp = it.layoutParams as ViewGroup.LayoutParams
                val originalPadding = it.paddingTop
                it.setPadding(it.paddingLeft, originalPadding + top, it.paddingRight, it.paddingBottom)
                it.layoutParams = lp
            }
        } else {
            topView?.let {
                // The margin branch requires the view's layout params to be MarginLayoutParams.
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                val originalMargin = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                lp.setMargins(lp.leftMargin, top + originalMargin, lp.rightMargin, lp.bottomMargin)
                it.layoutParams = lp
            }
        }

        val bottom = insetsObj.bottom
        if (applyBottom) {
            bottomView?.let {
                val lp = it.layoutParams as ViewGroup.LayoutParams
                val originalPadding = it.paddingBottom
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, originalPadding + bottom)
                it.layoutParams = lp
            }
        } else {
            bottomView?.let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                val originalMargin = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, originalMargin + bottom)
                it.layoutParams = lp
            }
        }

        // Without detaching, each later dispatch would add the inset again on top of the already
        // shifted value.
        ViewCompat.setOnApplyWindowInsetsListener(v, null) // Insets are applied once: detach this listener
        // Consuming stops descendants from applying the same insets a second time.
        return WindowInsetsCompat.CONSUMED
    }
}
