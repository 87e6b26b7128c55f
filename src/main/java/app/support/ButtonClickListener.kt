package app.support

import android.view.View
import agreement.loader.LoginFragment
import androidx.lifecycle.lifecycleScope
import app.navigation.BaseSingleActivity
import app.navigation.Navigator
import app.refill.pin.PhoneInputFragment
import androidx.fragment.app.Fragment
import app.extensions.localized
import app.extensions.launch
import app.extensions.normalizeInput
import app.refill.OrderViewModel
import app.refill.product.CardNotSavedTopupFragment
import app.refill.product.SavedCardTopupFragment
import app.topup.TopUpArguments
import customer.actions.CustomerEditor
import kotlinx.coroutines.launch
import se.obrotra.refillsdk.RefillSdk
import ui.information.InformationFragment
import ui.information.TermsUpdateFragment

/**
 * The click listeners of several screens' buttons; kind says which button, owner is its screen.
 */
class ButtonClickListener(private val kind: Int, private val owner: Any) : View.OnClickListener {
    /**
     * The owner is cast to the type its kind expects, so pairing a kind with an owner of another
     * type throws ClassCastException; an unknown kind throws IllegalArgumentException.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The toolbar's navigation icon: back
            4 -> (owner as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            // Declining the updated terms: logged out, back to the log-in screen
            11 -> {
                val fragment = owner as TermsUpdateFragment
                // The activity is taken before the coroutine starts, while the fragment is still
                // attached.
                val activity = fragment.requireActivity() as BaseSingleActivity
                // Navigation to the log-in screen comes only after logout returns; the coroutine
                // is cancelled if the fragment's lifecycle ends first.
                fragment.lifecycleScope.launch {
                    RefillSdk.instance.refillModule.authenticationService.logout()
                    BaseSingleActivity.setupNavigation(activity, LoginFragment())
                }
            }
            // The information screen's button: as back (its pending action, or the screen to
            // return to)
            12 -> (owner as InformationFragment).runPendingAction()
            // The top-up success screen's button: back to the customer's numbers as the root
            15 -> Navigator.navigateToRoot(owner as Fragment, app.phone.MyNumbersFragment())
            // Forgotten PIN: the screen that sends a new one to the phone number
            23 -> Navigator.navigate(owner as LoginFragment, PhoneInputFragment())
            // Add a card and pay (the portal takes the card), or pay with the saved card: an
            // automatic top-up when the question set a date, else a single order (with points in
            // the bonus flow)
            20, 21 -> {
                val fragment = owner as Fragment
                // Kind 20 reads the no-card screen's view model and 21 the saved-card screen's;
                // either must be an OrderViewModel or the cast throws.
                val viewModel = (if (kind == 20) (owner as CardNotSavedTopupFragment).viewModel else (owner as SavedCardTopupFragment).viewModel).value as OrderViewModel
                // No selection or no date set both lead to a single order.
                val date = TopUpArguments.topUpData(fragment)?.nextTopUpDate
                if (date != null) viewModel.scheduleOrder(fragment.requireActivity(), TopUpArguments.product(fragment), TopUpArguments.phone(fragment), date)
                else viewModel.placeOrder(fragment.requireActivity(), TopUpArguments.product(fragment), TopUpArguments.phone(fragment), TopUpArguments.isBonusFlow(fragment))
            }
            // The receipt e-mail screen's cancel: closes it
            22 -> (owner as CustomerEditor).parentFragmentManager.popBackStack()
            // Forgotten PIN: a valid number gets a new temporary PIN (the result: CallbackDispatcher 25)
            24 -> {
                val fragment = owner as PhoneInputFragment
                val binding = fragment.binding
                // An invalid number sends nothing and leaves the button as it was.
                if (binding.emailField.validatePhoneNumber(localized(null, "_1.1_CommonValidationError"))) {
                    binding.submitButton.showLoading()
                    // A null field text is normalized as an empty one.
                    val phoneNumber = normalizeInput(binding.emailField.text ?: "")
                    // The loading state is not cleared here; the result goes to CallbackDispatcher
                    // 25 with this fragment.
                    launch(fragment.lifecycleScope, { RefillSdk.instance.refillModule.authenticationService.requestPassword(phoneNumber, "") }, CallbackDispatcher(25, fragment))
                }
            }
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
