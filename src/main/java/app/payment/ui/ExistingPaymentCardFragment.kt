package app.payment.ui

import actions.DialogAction
import app.extensions.formatMaskedPan
import app.extensions.localized
import app.loader.FragmentArgs
import app.navigation.Navigator
import app.ui.base.BaseRecyclerFragment
import app.ui.binding.SimpleBinding
import texts.TextStrings
import dialog.ConfirmDialogFragment
import fi.cyvalor.refill.android.R
import se.obrotra.refillsdk.RefillSdk

/**
 * The customer's payment card, which can be removed (removeCardSuspend): confirmed in the confirm
 * dialog with the card's kind (DialogAction 18), the result to CallbackDispatcher 24. Its layout
 * is the card-not-saved screen's: a text and one button.
 */
class ExistingPaymentCardFragment : BaseRecyclerFragment(R.layout.fragment_card_not_saved_topup) {
    override fun getTitle(): String = localized(TextStrings.PAYMENT_CARD, "_6.6_Title")

    override fun setupWindow() {}

    override fun notifyRecyclerReady() {
        val binding = SimpleBinding.bind(requireView())
        // With no customer or no card, the label is empty.
        binding.label.text = formatMaskedPan(RefillSdk.instance.refillModule.repository.customer?.maskedPAN)
        binding.button.text = localized(TextStrings.PAYMENT_CARD, "_6.6_ButtonRemoveCard")
        binding.button.setOnClickListener {
            val dialog = ConfirmDialogFragment()
            // The title and the message reach the dialog as its arguments, under arg_title and
            // arg_message.
            FragmentArgs.putArguments(dialog, arrayOf(
                kotlin.Pair("arg_title", localized(null, "_Dialog_Title")),
                kotlin.Pair("arg_message", localized(TextStrings.PAYMENT_CARD, "_6.6_InfoRemoveCard"))))
            // Kind 18: the yes button removes the card, through this screen.
            dialog.listener = DialogAction(18, this)
            // Shown in a sheet; the confirm dialog's buttons dismiss it.
            Navigator.show(this, dialog)
        }
    }
}
