package app.phone

import about.AboutFragment
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.PhoneNumberItem
import app.binding.PreferencesDataStoreTask
import app.extensions.session
import app.extensions.localized
import app.extensions.phoneService
import app.navigation.Navigator
import app.text.TextResources
import app.ui.base.BaseRecyclerFragment
import app.util.Utils
import content.ContentType
import content.RefreshType
import kotlinx.coroutines.launch
import recycler.ViewItemDelegate
import serialization.unsigned.LazyInitializer

/**
 * The customer's numbers (start-up result 4, and where log-in leads): a root screen with its own
 * list, a PhoneNumberItem a number; a tap on a number opens its details, its button tops it up.
 * The toolbar's menu opens the settings sheet, the adding of a number and the about screen.
 */
open class MyNumbersFragment : BaseRecyclerFragment() {
    override fun setupWindow() {
        // The list view takes both the top and the bottom insets.
        applyWindowInsets(recyclerView, recyclerView, true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, the provider is removed when the view is destroyed, so a
        // recreated view does not add the items twice.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The order values 0, 1 and 2 set the order in which the items appear.
                menu.add(0, MENU_SETTINGS, 0, TextResources.DEFAULT.localized("_3.1_Title"))
                menu.add(0, MENU_ADD_NUMBER, 1, TextResources.DEFAULT.localized("_5.2_TitleAddNumber"))
                menu.add(0, MENU_ABOUT, 2, TextResources.DEFAULT.localized("_3.2_Title"))
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    MENU_SETTINGS -> Navigator.show(this@MyNumbersFragment, SettingsBottomSheet())
                    MENU_ADD_NUMBER -> Navigator.navigate(this@MyNumbersFragment, AddEditNumberFragment())
                    MENU_ABOUT -> Navigator.navigate(this@MyNumbersFragment, AboutFragment())
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner)
        loadPhones()
    }

    /** Lists the numbers the session holds, then fetches them again and lists them anew. */
    fun loadPhones() {
        // The session's numbers are listed at once, and the list is redrawn after the fetch below.
        requestRefresh(RefreshType.ALL, false, null)
        // This runs in the view's scope, so the second refresh is dropped if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            phoneService.getPhonesForCustomer(true)
            requestRefresh(RefreshType.ALL, false, null)
        }
    }

    override fun processData(type: ContentType, data: MutableList<Any>): MutableList<Any> {
        // With no logged-in customer nothing is added, and data comes back as it was passed. The
        // index is the number's position in phonesOrdered.
        Utils.loggedInCustomer(session)?.phonesOrdered()?.forEachIndexed { index, phone ->
            val item = PhoneNumberItem(phone, index, {
                // The item's first action opens AddEditNumberFragment for this number's id. Its
                // second action reloads the list.
                Navigator.navigate(this, AddEditNumberFragment().apply {
                    arguments = bundleOf(ARGUMENT_PHONE_PARAM to phone.id)
                })
            }, { loadPhones() })
            // Rows are appended after whatever data already holds.
            data.add(NumberRow(item, LazyInitializer(this, phone, index), PreferencesDataStoreTask(this, 9, phone)))
        }
        return data
    }

    companion object {
        /**
         * The ids must differ from each other, because onMenuItemSelected tells the items apart by
         * them.
         */
        const val MENU_SETTINGS = 1
        const val MENU_ADD_NUMBER = 2
        const val MENU_ABOUT = 3
    }
}

/** A number of the list: its PhoneNumberItem, which opens its details on a tap, and a top-up button. */
class NumberRow(
    val item: PhoneNumberItem,
    private val open: () -> Any?,
    private val topUp: () -> Any?
) : ViewItemDelegate() {
    /**
     * Child 0 is the item's view and child 1 the button. bind and unbind rely on this order.
     */
    override fun createView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(item.createView(this))
        addView(Button(context))
    }

    override fun bind(view: View) {
        val row = view as LinearLayout
        item.bind(row.getChildAt(0))
        // Set after item.bind, this listener replaces any click listener that bind put on the same
        // view.
        row.getChildAt(0).setOnClickListener { open() }
        (row.getChildAt(1) as Button).apply {
            setText(TextResources.DEFAULT.localized("_ButtonTopUp"))
            setOnClickListener { topUp() }
        }
    }

    override fun unbind(view: View) = item.unbind(view)
}
