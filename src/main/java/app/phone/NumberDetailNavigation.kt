package app.phone

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.Navigator
import app.ui.base.BaseRecyclerFragment
import fi.cyvalor.refill.android.R
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription

// The moves of a number's detail screen (MyNumberDetailFragment)

/** Shows the fragment in the activity's screen container, on the back stack when asked. */
fun FragmentManager.openFragment(fragment: Fragment, addToBackstack: Boolean) {
    // The simple class name is both the fragment tag and the back stack name.
    val tag = fragment.javaClass.simpleName
    val transaction = beginTransaction().replace(R.id.fragment_container, fragment, tag)
    if (addToBackstack) transaction.addToBackStack(tag)
    // The commit goes through even after the state is saved. It can then be lost if the activity
    // is restored.
    transaction.commitAllowingStateLoss()
}

/** Opens the automatic top-up screen of the number (ElmeLinFragment). */
fun Fragment.showStockFragment(phoneNumber: String, phoneId: String, phoneAlias: String, subscription: Subscription?) {
    // Only the phone id is passed, and ElmeLinFragment looks the subscription up by it.
    Navigator.navigate(this, ElmeLinFragment().apply {
        arguments = bundleOf("arg_selected_phone" to phoneId)
    })
}

/** Pads the list by the system bars: the top of view and the bottom of scrollView. */
fun BaseRecyclerFragment.recyclerWindow(view: View, scrollView: View, external: Boolean) {
    // The same flag is used for both sides.
    applyWindowInsets(view, scrollView, external, external)
}
