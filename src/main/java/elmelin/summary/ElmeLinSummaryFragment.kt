/*
 * Shows the top-up summary as a two-row list, a product card and the first top-up date, and then
 * sends the user on to a payment screen whose class name before stored in the arguments.
 * processData builds the rows and settles the date. The menu provider redraws the list whenever
 * the menu is invalidated. notifyRecyclerReady wires the order button, which passes the chosen
 * date on.
 */
package elmelin.summary

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProductSummaryItem
import app.adapter.SelectDateItem
import app.dialog.DatePickedListener
import app.extensions.localized
import app.extensions.spacing
import app.navigation.Navigator
import app.support.ActionHandler
import app.support.CallbackDispatcher
import app.topup.TopUpData
import app.ui.DatePickerFragment
import app.ui.base.BaseRecyclerFragment
import app.topup.TopUpArguments
import content.ContentType
import content.RefreshType
import fi.cyvalor.refill.android.R
import java.util.Date

/**
 * The automatic top-up's summary, between the question's yes and the payment screen: the product
 * and the date of the first top-up (now, until another is picked with the date picker:
 * DatePickedListener → CallbackDispatcher 19, which invalidates the menu, and the list is drawn
 * anew). Order goes on to the payment screen the question chose, with that date.
 */
class ElmeLinSummaryFragment : BaseRecyclerFragment(R.layout.fragment_product_summary) {
    /** The date of the first automatic top-up (CallbackDispatcher 19 sets a picked one). */
    @JvmField
    var nextTopUpDate: Date? = null

    /**
     * The list is looked up in the current view on each read, so it is null before the view exists
     * and after it is destroyed. Assignments are ignored.
     */
    override var recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.rv_items)
        set(value) {}

    override fun getTitle(): String = localized(null, "_5.11_Title")

    override fun isTransparentHeader(): Boolean = true

    override fun setupWindow() {
        applyWindowInsets(this, requireView().findViewById(R.id.content_layout), false, requireView().findViewById(R.id.btn_order), false, 10)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is tied to viewLifecycleOwner, so it is removed with the view. It adds no
        // items and handles none. Its only job is to make each menu invalidation, such as the one
        // after a date pick, redraw the list.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

            override fun onPrepareMenu(menu: Menu) = requestRefresh(RefreshType.ALL, false, null)
        }, viewLifecycleOwner)
    }

    override fun processData(type: ContentType, data: MutableList<Any>): MutableList<Any> {
        // The date comes from the field first, then from the top-up data in the arguments, then
        // from now, and it is stored so later redraws keep it. For example, if neither holds a
        // date, the first draw stores the current time.
        val date = nextTopUpDate ?: (TopUpArguments.topUpData(this)?.nextTopUpDate ?: Date()).also { nextTopUpDate = it }
        val summaryItem = ProductSummaryItem(TopUpArguments.product(this), TopUpArguments.isBonusFlow(this), TopUpArguments.phone(this)?.pointsBalance, ActionHandler(15, this))
        val spacing = spacing(this).small()
        summaryItem.setPadding(spacing, spacing, spacing, spacing)
        data.add(summaryItem)
        data.add(SelectDateItem(date) {
            val picker = DatePickerFragment()
            // The picker opens on the shown date and allows no day before the moment it is opened.
            picker.arguments = bundleOf("arg_initial_date" to date, "arg_min_date" to Date())
            picker.dateSetListener = DatePickedListener(CallbackDispatcher(19, this))
            picker.show(parentFragmentManager, "DatePickerFragment")
        })
        return data
    }

    override fun notifyRecyclerReady() {
        super.notifyRecyclerReady()
        requireView().findViewById<Button>(R.id.btn_order)!!.apply {
            setText(localized(null, "_4.2_ButtonOrder"))
            setOnClickListener {
                // Creates the payment fragment from the class name in the arguments. It throws if
                // before did not set that name (the !!) or if the class is not a
                // BaseRecyclerFragment (the cast).
                val payment = parentFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, requireArguments().getString(ARG_PAYMENT_SCREEN)!!) as BaseRecyclerFragment
                val data = TopUpArguments.topUpData(this@ElmeLinSummaryFragment)
                // Only nextTopUpDate is replaced and the other fields are copied. With no top-up
                // data, the payment screen gets a null arg_top_up_data.
                payment.arguments = bundleOf("arg_top_up_data" to data?.let { TopUpData(it.phoneId, it.groupId, it.productId, it.refillOrderId, nextTopUpDate, it.isBonusFlow, it.successfulOrder) })
                Navigator.navigate(this@ElmeLinSummaryFragment, payment)
            }
        }
    }

    companion object {
        private const val ARG_PAYMENT_SCREEN = "arg_payment_screen"

        /** The summary shown before [payment] (whose arguments it takes). */
        @JvmStatic
        fun before(payment: Fragment): ElmeLinSummaryFragment = ElmeLinSummaryFragment().apply {
            // Copies the payment's arguments, or starts from an empty Bundle, so the summary reads
            // the same top-up arguments. It then adds the payment's class name for the order
            // button.
            arguments = Bundle(payment.arguments ?: Bundle()).apply { putString(ARG_PAYMENT_SCREEN, payment.javaClass.name) }
        }
    }
}
