/*
 * Shows one phone of the logged-in customer, picked by the arg_selected_phone argument, as a
 * recycler list of a number card, a refills row and the order history. onCreate runs the order and
 * subscription loads through runAll, whose trailing block requests a full refresh, and processData
 * builds the rows from the phone. selectedPhone looks the phone up again on each read.
 * hasSubscriptions is set once in onCreate and enables the refills row.
 */
package app.phone

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter.EmptyViewItem
import app.adapter.HistoryItem
import app.adapter.HistoryTextItem
import app.adapter.PhoneNumberItem
import app.adapter.PhoneRefillsItem
import app.extensions.session
import app.extensions.displayLog
import app.extensions.horizontalPadding
import app.extensions.layoutDimens
import app.extensions.localized
import app.extensions.runAll
import content.ContentType as RecyclerConfig
import content.RefreshType
import app.loader.stringArgument
import app.text.TextResources
import app.ui.base.BaseRecyclerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.util.Utils
import fi.cyvalor.refill.android.R
import fi.cyvalor.refill.android.databinding.FragmentMyNumberDetailBinding
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

class MyNumberDetailFragment : BaseRecyclerFragment(R.layout.fragment_my_number_detail) {
    private val binding by viewBinding(FragmentMyNumberDetailBinding::bind)
    @JvmField var hasSubscriptions: Boolean = false

    val selectedPhone: Phone?
        get() {
            val customer = Utils.loggedInCustomer(session)
            return customer?.getPhoneById(stringArgument("arg_selected_phone") ?: "")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a matching phone nothing is loaded, and hasSubscriptions stays false.
        val phone = selectedPhone ?: return
        "[MyNumberDetailFragment] fetchPhoneData: ${phone.subscriptions}"
            .displayLog("LogDebug")
        hasSubscriptions = phone.subscriptions?.firstOrNull() != null
        lifecycleScope.runAll(
            suspend { loadOrdersSuspend(phone) },
            suspend { loadSubscriptionsSuspend() }
        ) {
            requestRefresh(RefreshType.ALL, false, null)
        }
    }

    /**
     * Null until the view exists. Each read also turns off change animations, and the cast throws
     * if the animator is not a SimpleItemAnimator. Assignments are ignored.
     */
    override var recyclerView: RecyclerView?
        get() = if (view == null) null else binding.rvGroups.apply {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
        set(value) {}

    override fun processData(builder: RecyclerConfig, list: MutableList<Any>): MutableList<Any> {
        val state = selectedPhone ?: return list

        // Horizontal padding only, no vertical padding
        val padding = layoutDimens.horizontalPadding
        builder.paddingLeft = padding
        builder.paddingTop = 0
        builder.paddingRight = padding
        builder.paddingBottom = 0
        // The pebble index is -1 only when the fragment has no arguments at all, because a Bundle
        // that lacks the key yields 0. Both callbacks open the edit screen.
        val phoneItem = PhoneNumberItem(
            state,
            arguments?.getInt("arg_selected_pebble") ?: -1,
            { state.openEditFragment() },
            { state.openEditFragment() }
        )
        phoneItem.handleMarginAndDecoration(margin = layoutDimens.horizontalPadding)
        list.add(phoneItem)

        // Null when the phone has no subscriptions, and the refills row is still added then.
        val subscription = state.subscriptions?.firstOrNull()
        list.add(
            PhoneRefillsItem(
                sub = subscription,
                onClick = {
                    showStockFragment(
                        phoneNumber = state.phoneNumber,
                        phoneId = state.id,
                        phoneAlias = state.alias ?: "",
                        subscription = subscription
                    )
                },
                enabled = hasSubscriptions
            )
        )

        val orders = state.orders
        // With orders, the branch appends the header and one HistoryItem per order, and the
        // EmptyViewItem it returns goes last. For two orders the list ends with subtitle, order,
        // order, empty view. Without orders, only the info text is added.
        list.add(
            if (orders.isNullOrEmpty()) {
                HistoryTextItem(TextResources.DEFAULT.localized("_5.0_infoNoHistoryInformation"), 0)
            } else {
                list.add(HistoryTextItem(TextResources.DEFAULT.localized("_5.0_SubtitleHistory"), 1))
                orders.forEach { order ->
                    list.add(HistoryItem(order))
                }
                EmptyViewItem()
            }
        )

        return list
    }

    /**
     * Prefers the alias and falls back to the number, and each read of selectedPhone does a fresh
     * lookup.
     */
    override fun getTitle(): String? = selectedPhone?.alias ?: selectedPhone?.phoneNumber

    override fun setupWindow() {
        recyclerWindow(binding.rvGroups, scrollView = binding.rvGroups, external = true)
    }

    /**
     * Passes only the phone's id to the edit screen and keeps this screen on the back stack.
     */
    private fun Phone.openEditFragment() {
        parentFragmentManager.openFragment(
            fragment = AddEditNumberFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_PHONE_PARAM, this@openEditFragment.id)
                }
            },
            addToBackstack = true
        )
    }
}
