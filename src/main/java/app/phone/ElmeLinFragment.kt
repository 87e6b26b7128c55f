package app.phone

import actions.DialogAction
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialog.DatePickedListener
import app.extensions.session
import app.extensions.localized
import app.extensions.launch
import app.extensions.subscriptionService
import app.loader.FragmentArgs
import app.loader.stringArgument
import app.navigation.Navigator
import app.ui.DatePickerFragment
import app.ui.base.BaseRecyclerFragment
import app.util.Utils
import dialog.ConfirmDialogFragment
import dialog.ErrorDialog
import dialog.SuccessDialog
import fi.cyvalor.refill.android.R
import kotlin.reflect.KProperty
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import se.obrotra.refillsdk.modules.refill.entity.schema.SubscriptionRequest
import java.util.Calendar
import java.util.Date

/**
 * The automatic top-up screen of a number; its header is transparent (BaseRecyclerFragment).
 * Its product and next date; a date from the date picker (DatePickedListener) saved as the next
 * date, or the automatic top-up removed after the confirm dialog with the
 * subscription's kind (DialogAction 17).
 */
class ElmeLinFragment : BaseRecyclerFragment(R.layout.fragment_elme_lin) {
    /**
     * The title is looked up by its text key on every call, so it follows the language in force.
     */
    override fun getTitle(): String = localized(null, "_5.10_Title")

    /**
     * No window insets are applied on this screen.
     */
    override fun setupWindow() {}

    /** The date picked for the next automatic top-up, or null. */
    var nextTopUpDate: Date? = null

    /**
     * The number's automatic top-up (its first subscription), looked up in the session by the
     * arg_selected_phone id; null when it has none.
     */
    val subscription: Subscription?
        get() = Utils.loggedInCustomer(session)?.getPhoneById(stringArgument("arg_selected_phone") ?: "")
            ?.subscriptions?.firstOrNull()

    override fun notifyRecyclerReady() {
        val view = requireView()
        // The subscription is read once here, and the save and remove listeners keep this copy,
        // not a fresh lookup at click time.
        val sub = subscription
        // With no subscription, the product name and the date show as empty, but the next top-up
        // label is still shown.
        view.findViewById<TextView>(R.id.txt_next_topup)!!.setText(
            "${sub?.priceplanEntryName ?: ""}\n${localized(null, "_5.10_InfoNextTopUp")} ${sub?.nextTopupDate ?: ""}")
        view.findViewById<Button>(R.id.btn_select_date)!!.apply {
            setText(localized(null, "_5.10_ButtonChangeDate"))
            setOnClickListener {
                val picker = DatePickerFragment()
                // The picker opens on the date picked earlier or else today, and today is passed
                // as its minimum date.
                picker.arguments = bundleOf("arg_initial_date" to (nextTopUpDate ?: Date()), "arg_min_date" to Date())
                // Picking only stores the date, and nothing is sent until Save is tapped. The
                // listener's value must be a Calendar or the cast throws.
                picker.dateSetListener = DatePickedListener { calendar: Any? -> nextTopUpDate = (calendar as Calendar).time }
                picker.show(parentFragmentManager, "DatePickerFragment")
            }
        }
        view.findViewById<Button>(R.id.btn_save)!!.apply {
            setText(localized(null, "_5.10_ButtonSave"))
            setOnClickListener {
                // With no picked date, a tap on Save does nothing.
                val date = nextTopUpDate ?: return@setOnClickListener
                // The request keeps the subscription's number and price plan and carries the
                // picked date. A missing subscription sends empty strings.
                val request = SubscriptionRequest(sub?.phoneNumber ?: "", sub?.pricePlanEntryUuid ?: "", date, null)
                // Any result that is not a Success is cast to Failure, and both dialogs name
                // MyNumberDetailFragment with 2.
                launch(lifecycleScope, { subscriptionService.updateSubscription(sub?.id ?: "", request) }) {
                    showDialog(if (it is Result.Success<*>) SuccessDialog.newInstance(localized(null, "_5.10_InfoUpdateSubscriptionSuccess"), MyNumberDetailFragment::class.simpleName, 2)
                        else ErrorDialog.newInstance((it as Result.Failure).errorMessage, MyNumberDetailFragment::class.simpleName, 2))
                }
            }
        }
        view.findViewById<Button>(R.id.btn_delete)!!.apply {
            setText(localized(null, "_5.10_ButtonRemove"))
            setOnClickListener {
                val dialog = ConfirmDialogFragment()
                FragmentArgs.putArguments(dialog, arrayOf(
                    kotlin.Pair("arg_title", localized(null, "_Dialog_Title")),
                    kotlin.Pair("arg_message", localized(null, "_5.10_InfoRemoveSubscription"))))
                // The confirm dialog hands its answer to DialogAction kind 17 for this screen.
                dialog.listener = DialogAction(17, this@ElmeLinFragment)
                Navigator.show(this@ElmeLinFragment, dialog)
            }
        }
    }

    /**
     * The array is empty, so no delegated property is indexed on this screen.
     */
    companion object {
        /** The screen's delegated properties (none in this plain form). */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = emptyArray()
    }
}
