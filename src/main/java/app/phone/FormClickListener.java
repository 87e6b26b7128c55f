/*
 * One click handler serves several screens: the action number fixed at construction picks a branch
 * in onClick, and that branch casts owner and target to the classes it expects. Branches do one of
 * the following: open a payment card screen, choose the next top-up screen, validate and save an
 * e-mail address, start login, open the agreement screen, start ChangePinSuspend, request a PIN
 * for a phone number, or show a StateFragment as a dialog. Slow work is handed to
 * Extensions.launch or launchAll with a scope from the owning fragment or view model and a
 * callback object. The branch then returns at once.
 */
package app.phone;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.topup.TopUpArguments;
import app.util.Utils;
import dialog.LoadingDialog;

import java.util.Collection;

import se.obrotra.refill.presentation.view.UnderlineTextField;
import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription;

import agreement.AgreementFragment;
import kotlin.Pair;
import app.navigation.Navigator;
import app.loader.FragmentArgs;
import callbacks.SheetCallback;
import runtime.NullChecks;
import kotlin.jvm.functions.Function1;
import customer.actions.CustomerEditor;
import customer.actions.UpdateCustomerSuspend;
import databinding.AgreementBinding;
import app.ui.binding.SignUpBinding;
import app.ui.binding.InputActionsBinding;
import app.ui.binding.FragmentLoginBinding;
import databinding.PhoneBinding;
import app.support.CallbackDispatcher;
import app.extensions.Extensions;
import app.result.ResultHandler;
import localization.ProfileTexts;
import agreement.loader.LoginFragment;
import app.payment.ui.AddPaymentCardFragment;
import app.payment.ui.ExistingPaymentCardFragment;
import phone.PhoneFragment;
import phone.StateFragment;
import app.refill.pin.PinFragment;
import pin.ChangePinSuspend;
import app.refill.pin.PinCodeFragment;
import app.refill.product.ElmeLinQuestionFragment;
import app.refill.product.CardNotSavedTopupFragment;
import app.refill.product.ProductSummaryFragment;
import app.refill.product.SavedCardTopupFragment;
import uistate.FailureState;
import uistate.LoadingState;
import text.TextUtils;
import texts.TextStrings;
import app.ui.base.BaseRecyclerFragment;
import viewmodel.AfterLoginCall;
import viewmodel.SignUpViewModel;
import viewmodel.FinishLoginCall;
import viewmodel.LoginCall;
import app.refill.ResultCallback;
import app.refill.LoginViewModel;
import viewmodel.RequestPinCall;

public final class FormClickListener implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick. Values 0 to 6 each have their own branch and every other
	 * value falls to the default branch; the casts there fix which classes owner and target must
	 * be.
	 */
	public final int action;

	/**
	 * Depends on action: a Button for 0, 1 and 4, a CustomerEditor for 2, a LoginFragment for 3, a
	 * PinFragment for 5, an AgreementFragment for 6 and a PhoneBinding for the default branch.
	 */
	public final Object target;
	public final Object owner;

	/**
	 * Nothing is checked here, so an owner or target of the wrong class for the action only fails
	 * as a ClassCastException when the view is clicked.
	 */
	public FormClickListener(Object owner, int action, Object target) {
		this.action = action;
		this.owner = owner;
		this.target = target;
	}

	/**
	 * Builds action 4, the agreements branch, which expects the button as target and the login
	 * fragment as owner.
	 */
	public FormClickListener(Button button, LoginFragment fragment) {
		this.action = 4;
		this.target = button;
		this.owner = fragment;
	}
	@Override
	public final void onClick(View view)
	{
		switch (this.action) {
			case 0: {
				SettingsBottomSheet settingsBottomSheet = (SettingsBottomSheet)this.owner;
				Button button = (Button)this.target;
				NullChecks.checkNotNullParameter("this$0", settingsBottomSheet);
				NullChecks.checkNotNullParameter("$this_apply", button);
				// The session is taken from the button's own view. Its customer decides, through
				// Utils.hasCard, whether the add-card or the existing-card screen opens.
				Navigator.navigate(settingsBottomSheet, Utils.hasCard(Utils.loggedInCustomer(Extensions.getSession(button))) ? new ExistingPaymentCardFragment() : new AddPaymentCardFragment());
				return;
			}

			case 1: {
				ProductSummaryFragment productSummaryFragment = (ProductSummaryFragment)this.owner;
				Button button = (Button)this.target;
				NullChecks.checkNotNullParameter("this$0", productSummaryFragment);
				NullChecks.checkNotNullParameter("$this_apply", button);
				Phone phone = TopUpArguments.phone(productSummaryFragment);
				// The auto top-up question is shown only for a phone without subscriptions that allows one for an auto-refill product
				boolean askElmeLin;
				if (phone != null) {
					Collection<Subscription> subscriptions = (Collection<Subscription>) phone.getSubscriptions();
					// A null subscription list counts as empty, so it does not block the question.
					boolean noSubscriptions = subscriptions == null || subscriptions.isEmpty();
					boolean subscriptionAllowed = phone.getSubscriptionAllowed();
					Product product = TopUpArguments.product(productSummaryFragment);
					ContentProperties properties;
					boolean autoRefill;
					// A missing product or missing properties counts as not auto-refill, which
					// keeps the question hidden.
					if (product != null && (properties = product.getProperties()) != null) {
						autoRefill = properties.getAutoRefill();
					} else {
						autoRefill = false;
					}
					// The question is shown only when TopUpArguments.isBonusFlow returns false for the fragment.
					boolean allowedByState = !TopUpArguments.isBonusFlow(productSummaryFragment);
					askElmeLin = noSubscriptions && subscriptionAllowed && autoRefill && allowedByState;
				} else {
					askElmeLin = false;
				}
				BaseRecyclerFragment nextFragment;
				// Both paths attach the same arg_top_up_data argument; only the fragment class
				// differs. Example: a phone with subscriptions goes to SavedCardTopupFragment when
				// Utils.hasCard is true for the logged-in customer, otherwise to
				// CardNotSavedTopupFragment.
				if (askElmeLin) {
					nextFragment = new ElmeLinQuestionFragment();
					FragmentArgs.putArguments(nextFragment, new Pair[]{new Pair("arg_top_up_data", TopUpArguments.topUpData(productSummaryFragment))});
				} else {
					nextFragment = Utils.hasCard(Utils.loggedInCustomer(Extensions.getSession(button))) ? new SavedCardTopupFragment() : new CardNotSavedTopupFragment();
					FragmentArgs.putArguments(nextFragment, new Pair[]{new Pair("arg_top_up_data", TopUpArguments.topUpData(productSummaryFragment))});
				}
				Navigator.navigate(productSummaryFragment, nextFragment);
				return;
			}

			case 2: {
				InputActionsBinding binding = (InputActionsBinding)this.owner;
				CustomerEditor customerEditor = (CustomerEditor)this.target;
				NullChecks.checkNotNullParameter("$this_with", binding);
				NullChecks.checkNotNullParameter("this$0", customerEditor);
				UnderlineTextField tfEmail = binding.inputField;
				String mail = tfEmail.getText();
				String email = "";
				// A blank address is taken as is, any other one has to look like an e-mail address
				if (mail != null ? TextUtils.isBlank(mail) : false) {
					String enteredEmail = tfEmail.getText();
					if (enteredEmail != null) {
						email = enteredEmail;
					}
				} else {
					String errorMessage = Extensions.localized(ProfileTexts.EMAIL, "_6.0_InvalidEmailAddress");
					String text = tfEmail.getText();
					Boolean isValid = text != null ? Boolean.valueOf(!(TextUtils.isBlank(text) || !TextUtils.contains(text, "@") || !TextUtils.contains(text, ".") || TextUtils.lastIndexOf(text, '.', 0, 6) <= TextUtils.indexOf(text, '@', 0, false, 6) || TextUtils.lastIndexOf(text, '.', 0, 6) >= text.length() - 2)) : null;
					// validate gets the localized error text for the field; a false result ends
					// the click before any customer lookup.
					boolean valid = tfEmail.validate(isValid, errorMessage);
					if (!valid) {
						return;
					}
					String enteredEmail = tfEmail.getText();
					if (enteredEmail != null) {
						email = enteredEmail;
					}
				}

				Customer customer = Utils.loggedInCustomer(Extensions.getSession(customerEditor));
				// An unchanged address skips the update and calls closeScreen() at once. A changed one is
				// sent only when a mutable customer exists, otherwise the click does nothing.
				if (!NullChecks.areEqual(email, customer != null ? customer.getEmail() : null)) {
					Customer currentCustomer = Utils.loggedInCustomer(Extensions.getSession(customerEditor));
					CustomerMutable customerMutable;
					if (currentCustomer != null) {
						customerMutable = currentCustomer.getCustomerMutable();
					} else {
						customerMutable = null;
					}
					if (customerMutable != null) {
						// The mutable customer gets the new address before the request starts. The
						// loading dialog is shown before UpdateCustomerSuspend is launched, with
						// CallbackDispatcher(22, customerEditor) passed beside it.
						customerMutable.setEmail(email);
						LoadingDialog.showLoading(customerEditor.getParentFragmentManager(), Extensions.localized(TextStrings.COMMON, "_GenericProgressMessage"));
						Extensions.launch(NullChecks.getLifecycleScope(customerEditor), new UpdateCustomerSuspend(customerEditor, customerMutable, null), new CallbackDispatcher(22, customerEditor));
					}

				} else {
					customerEditor.closeScreen();
				}
				return;
			}

			case 3: {
				FragmentLoginBinding binding = (FragmentLoginBinding)this.owner;
				LoginFragment loginFragment = (LoginFragment)this.target;
				NullChecks.checkNotNullParameter("$this_with", binding);
				NullChecks.checkNotNullParameter("this$0", loginFragment);
				// Both fields are validated before the check below, so each shows its own error
				// even when the other fails too.
				boolean phoneIsValid = binding.mobileNumberField.validatePhoneNumber(Extensions.localized(TextStrings.COMMON, "_1.1_CommonValidationError"));
				boolean pinIsValid = binding.pinField.validateFixedLength(Extensions.localized(TextStrings.COMMON, "_1.1_CommonValidationError"));
				if (phoneIsValid && pinIsValid) {
					LoginViewModel viewModel = (LoginViewModel)loginFragment.viewModel.getValue();
					String phoneNumber = binding.mobileNumberField.getText();
					String pin = binding.pinField.getText();
					// Loading is set before the null check, so the null path replaces it with a
					// FailureState that carries an empty message.
					viewModel.state.setEvent(LoadingState.INSTANCE);
					if (phoneNumber != null && pin != null) {
						// The three calls are passed in the order LoginCall, AfterLoginCall,
						// FinishLoginCall, sharing one ResultCallback for the group.
						Extensions.launchAll(NullChecks.getViewModelScope(viewModel), new Function1[]{new LoginCall(viewModel, phoneNumber, pin, null), new AfterLoginCall(viewModel, null), new FinishLoginCall(viewModel, null)}, new ResultCallback(0, viewModel), 10);
					} else {
						viewModel.state.setEvent(new FailureState("", null));
						if (NullChecks.debugLogging) {
							Log.e("LogError", "login: phoneNumber or pin was null");
						}
					}
				}
				return;
			}

			case 4: {
				View button = (Button)this.target;
				LoginFragment loginFragment = (LoginFragment)this.owner;
				NullChecks.checkNotNullParameter("$this_apply", button);
				NullChecks.checkNotNullParameter("this$0", loginFragment);
				// getAgreements() is cast to a Collection and read without a null check. An empty
				// list shows a short toast and no navigation happens.
				if (!((Collection) Extensions.getSession(button).getAgreements()).isEmpty()) {
					Navigator.navigate(loginFragment, new AgreementFragment());
				} else {
					Toast.makeText(button.getContext(), Extensions.localized(TextStrings.LOGIN, "_1.1_errorFetchAgreement"), Toast.LENGTH_SHORT).show();
				}
				return;
			}

			case 5: {
				SignUpBinding binding = (SignUpBinding)this.owner;
				PinFragment changePinFragment = (PinFragment)this.target;
				NullChecks.checkNotNullParameter("$this_with", binding);
				NullChecks.checkNotNullParameter("this$0", changePinFragment);
				UnderlineTextField tfTemporaryPin = binding.secondField;
				NullChecks.checkNotNullExpressionValue("tfTemporaryPin", tfTemporaryPin);

				// The new PIN is checked only after the temporary PIN passes, so at most one field
				// shows an error per click. Both checks get null as their error text.
				if (tfTemporaryPin.validateFixedLength(null)) {
					UnderlineTextField tfNewPin = binding.firstField;
					NullChecks.checkNotNullExpressionValue("tfNewPin", tfNewPin);
					if (tfNewPin.validateFixedLength(null)) {
						String temporaryText = tfTemporaryPin.getText();
						// Null texts become empty strings so ChangePinSuspend always receives
						// non-null values.
						String oldPin = temporaryText == null ? "" : temporaryText;
						String newText = tfNewPin.getText();
						String newPin = newText != null ? newText : "";
						// The submit button shows loading before the call is launched in the
						// fragment's lifecycle scope.
						changePinFragment.getBinding().submitButton.showLoading();
						Extensions.launch(NullChecks.getLifecycleScope(changePinFragment), new ChangePinSuspend(changePinFragment, oldPin, newPin, null), new CallbackDispatcher(26, changePinFragment));
					}
				}
				return;
			}

			case 6: {
				AgreementBinding formBinding = (AgreementBinding)this.owner;
				AgreementFragment agreementFragment = (AgreementFragment)this.target;
				NullChecks.checkNotNullParameter("$this_with", formBinding);
				NullChecks.checkNotNullParameter("this$0", agreementFragment);
				boolean valid = formBinding.tfPhone.validatePhoneNumber(Extensions.localized(TextStrings.COMMON, "_1.1_CommonValidationError"));
				if (valid) {
					// With directToPin set, the PIN screen opens without any request for the
					// number.
					if (agreementFragment.directToPin) {
						Navigator.navigate(agreementFragment, new PinCodeFragment());
					} else {
						SignUpViewModel viewModel = (SignUpViewModel)agreementFragment.viewModelLazy.getValue();
						String text = formBinding.tfPhone.getText();
						// The number passes through Extensions.normalizeInput. The loading state
						// and the request happen only when that yields a number, and the same
						// value goes to RequestPinCall and to ResultHandler.
						String phoneNumber = text != null ? Extensions.normalizeInput(text) : null;

						if (phoneNumber != null) {
							viewModel.getState().setEvent(LoadingState.INSTANCE);
							Extensions.launch(NullChecks.getViewModelScope(viewModel), new RequestPinCall(viewModel, phoneNumber, null), new ResultHandler(viewModel, 5, phoneNumber));
						}
					}
				}
				return;
			}

			default: {
				// Any action outside 0 to 6 lands here, so the owner must be a PhoneFragment and
				// the target a PhoneBinding.
				Navigator phoneFragment = (PhoneFragment)this.owner;
				PhoneBinding binding = (PhoneBinding)this.target;
				NullChecks.checkNotNullParameter("this$0", phoneFragment);
				NullChecks.checkNotNullParameter("$this_with", binding);
				StateFragment stateFragment = new StateFragment();
				// The listener is set before showDialog, so the dialog has its callback from the
				// moment it appears.
				stateFragment.listener = new SheetCallback(binding, stateFragment, phoneFragment, 5);
				phoneFragment.showDialog(stateFragment);
				return;
			}
		}
	}


}
