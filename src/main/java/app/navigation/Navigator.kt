package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import app.ui.base.BaseRecyclerFragment

import navigation.NavHost

/**
 * The base of every screen: its level in the navigation and the moves to other screens, made
 * through the BaseSingleActivity that hosts it.
 */
abstract class Navigator : Fragment() {

    /**
     * Null until setFragmentType is called; ROOT is its only other value.
     */
    var navigationLevel: FragmentType? = null

    fun setFragmentType(type: FragmentType) {
        navigationLevel = type
    }

    val baseActivity: BaseSingleActivity?
        get() = activity as? BaseSingleActivity

    val navHost: NavHost?
        get() = baseActivity?.let { NavHost(it) }

    fun showDialog(dialog: DialogFragment) = showDialog(this, dialog)

    /**
     * Closes this screen: dismisses the sheet or dialog that hosts it, else goes back in the
     * activity (BaseSingleActivity.popBack).
     */
    fun closeScreen() {
        val host = parentFragment
        // A screen inside a sheet or dialog closes together with its host; popping the activity's
        // stack would leave the sheet open.
        if (host is DialogFragment) {
            host.dismiss()
        } else {
            baseActivity?.popBack()
        }
    }

    /** A message screen (ui.information) shown over this one. */
    fun showDialog(screen: Navigator) = navigate(this, screen)

    companion object {
        /**
         * Opens the screen above the current one, on the back stack; an open sheet (the one the move
         * may start from) closes first (BaseSingleActivity.closeDialogsOnNav).
         */
        @JvmStatic
        fun navigate(from: Fragment, to: Navigator) {
            // Throws when the fragment is detached, or when its activity is not a
            // BaseSingleActivity.
            val activity = from.requireActivity() as BaseSingleActivity
            // Open sheets are closed first, so the new screen is not added under a sheet that
            // stays on top.
            activity.popDialogsIfAny()
            activity.addFragment(to, true)
        }

        /** Clears the back stack and shows the screen as the root. */
        @JvmStatic
        fun navigateToRoot(from: Fragment, to: BaseRecyclerFragment) {
            BaseSingleActivity.setupNavigation(from.requireActivity() as BaseSingleActivity, to)
        }

        /** Shows the screen in a sheet (BaseSingleFragment) over the current one. */
        @JvmStatic
        fun show(from: Fragment, to: Navigator) {
            val sheet = BaseSingleFragment()
            // The sheet adds the screen itself once it is shown; the sheet's tag is the screen's
            // class name.
            sheet.pendingFragment = to
            sheet.show(from.requireActivity().supportFragmentManager, to.javaClass.simpleName)
        }

        @JvmStatic
        fun showDialog(from: Fragment, dialog: DialogFragment) {
            // Shown in the caller's parent fragment manager, so the dialog sits beside the caller,
            // not inside it.
            dialog.show(from.parentFragmentManager, dialog.javaClass.simpleName)
        }
    }
}
