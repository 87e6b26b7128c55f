package app.payment.ui

import androidx.lifecycle.lifecycleScope
import app.extensions.launch
import app.support.CallbackDispatcher
import app.ui.base.BaseRecyclerFragment
import app.ui.binding.SimpleBinding
import dialog.LoadingDialog
import texts.TextStrings
import app.extensions.localized
import fi.cyvalor.refill.android.R

/**
 * Adds a payment card through the payment portal (registerCardSuspend); the result goes to
 * CallbackDispatcher 23. Its layout is the card-not-saved screen's: a text and one button.
 */
class AddPaymentCardFragment : BaseRecyclerFragment(R.layout.fragment_card_not_saved_topup) {
    override fun getTitle(): String = localized(TextStrings.PAYMENT_CARD, "_6.5_Title")

    override fun setupWindow() {}

    override fun notifyRecyclerReady() {
        val binding = SimpleBinding.bind(requireView())
        binding.label.text = localized(TextStrings.PAYMENT_CARD, "_6.5_Info")
        binding.button.text = localized(TextStrings.PAYMENT_CARD, "_6.5_ButtonAddCard")
        binding.button.setOnClickListener {
            // The loading dialog appears before the call starts. Nothing here hides it again;
            // CallbackDispatcher 23 receives the result.
            LoadingDialog.showLoading(parentFragmentManager, null)
            // lifecycleScope cancels the call when this fragment is destroyed. requireActivity is
            // read when the block runs and throws if the screen has gone by then.
            launch(lifecycleScope, { registerCardSuspend(requireActivity()) }, CallbackDispatcher(23, this))
        }
    }
}
