/*
 * Drives the login screen. When the view is created it starts a background agreements fetch. Once
 * the list is ready it fills the localized texts, pre-fills the phone number from the current
 * session, wires the buttons and subscribes LoginResultHandler callbacks to the LoginViewModel
 * state. The view binding comes from a delegate keyed by the single KProperty in properties. The
 * view model is created lazily on first use, so getBinding and the view model should only be
 * touched after the view exists.
 */
package agreement.loader;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.transition.Transition;

import app.phone.FormClickListener;
import app.profile.ViewUtils;
import app.refill.LoginViewModel;
import app.refill.product.BindingFactory;
import app.ui.base.BaseRecyclerFragment;
import app.ui.binding.FragmentLoginBinding;

import app.extensions.Extensions;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import app.util.Utils;
import format.MsisdnFormatter;
import texts.TextStrings;
import app.support.ButtonClickListener;

import reflection.BindingPropertyReference;
import kotlin.jvm.internal.Reflection;

import fi.cyvalor.refill.android.R;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.Dispatchers;

import tasks.Launcher;

import runtime.NullChecks;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;

public class LoginFragment extends BaseRecyclerFragment {

    /**
     * Holds the one property reference that getBinding passes to the binding delegate; it is built
     * once in the static block.
     */
    public static final KProperty[] properties;

    public final ViewBindingProperty bindingDelegate = Extensions.viewBinding(this, new BindingFactory(11));

    /**
     * Scoped to this fragment's ViewModelStore; the LoginViewModel is only created on the first
     * getValue call, which happens in notifyRecyclerReady.
     */
    public final ViewModelLazy viewModel;

    static {
        KProperty[] propertyArray = new KProperty[1];
        BindingPropertyReference bindingProperty = new BindingPropertyReference(LoginFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentLoginBinding;");
        propertyArray[0] = bindingProperty;
        properties = propertyArray;
    }

    public LoginFragment() {
        // The layout resource is handed to the base class, which inflates it.
        super(Integer.valueOf(R.layout.fragment_login));
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    public final FragmentLoginBinding getBinding() {
        KProperty property = properties[0];
        return (FragmentLoginBinding) this.bindingDelegate.getValue(this, property);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs FetchAgreementsSuspend on the IO dispatcher within the scope returned for this
        // fragment's lifecycle, so the fetch begins each time a view is created.
        Launcher.launch(NullChecks.getLifecycleScope(this), Dispatchers.getIO(), new FetchAgreementsSuspend(null), 2);
    }

    @Override
    public final String getTitle() {
        return Extensions.localized(TextStrings.LOGIN, "_1.1_Title");
    }

    @Override
    public final Transition createEnterTransition() {
        return ViewUtils.createDecelerateTransition(true);
    }

    @Override
    public final void setupWindow() {
        // Reads the binding, so it needs a created view; the insets are applied around
        // infoAlreadyAccount and registerButton.
        BaseRecyclerFragment.applyWindowInsets(this, getBinding().infoAlreadyAccount, false, getBinding().registerButton, false, 10);
    }

    @Override
    public final void notifyRecyclerReady() {
        final FragmentLoginBinding binding = getBinding();

        TextView infoAlreadyAccount = binding.infoAlreadyAccount;
        infoAlreadyAccount.setText(Extensions.localized(TextStrings.LOGIN, "_1.1_InfoAlreadyAccount"));
        UnderlineTextField numberField = binding.mobileNumberField;
        numberField.setFloatingHint(Extensions.localized(ViewUtils.INSTANCE, "_1.1_InputLabelMobileNumber"));
        numberField.setHint(Extensions.localized(ViewUtils.INSTANCE, "_1.1_InputPlaceholderMobileNumber"));
        // Pre-fill only happens when the session has a logged-in customer with a non-null phone
        // number; otherwise the field stays empty and shows its hint.
        Customer customer = Utils.loggedInCustomer(Extensions.getSession(numberField));
        if (customer != null) {
            String phoneNumber = customer.getPhoneNumber();
            if (phoneNumber != null) {
                // The stored number is shown in MsisdnFormatter's display format rather than raw.
                numberField.setText(MsisdnFormatter.formatMsisdn(phoneNumber));
            }
        }
        // Typing clears a previous validation error, and the PIN field below does the same.
        numberField.setClearErrorWhenTyping(true);
        UnderlineTextField pinField = binding.pinField;
        pinField.setFloatingHint(Extensions.localized(TextStrings.LOGIN, "_1.1_InputLabelPIN"));
        pinField.setHint(Extensions.localized(ViewUtils.INSTANCE, "_1.1_InputPlaceholderPIN"));
        pinField.setHideKeyboardLength(4);
        pinField.setClearErrorWhenTyping(true);

        LoadingButton loginButton = binding.loginButton;
        loginButton.setText(Extensions.localized(TextStrings.LOGIN, "_ButtonLogin"));
        loginButton.setOnClickListener(new FormClickListener(binding, 3, this));
        Button forgotPinButton = binding.forgotPinButton;
        forgotPinButton.setText(Extensions.localized(TextStrings.LOGIN, "_1.1_buttonForgotPIN"));
        forgotPinButton.setOnClickListener(new ButtonClickListener(23, this));
        binding.infoRegisterAccount.setText(Extensions.localized(TextStrings.LOGIN, "_1.1_InfoRegisterAccount"));
        Button registerButton = binding.registerButton;
        registerButton.setText(Extensions.localized(TextStrings.LOGIN, "_2.0_Title"));
        registerButton.setOnClickListener(new FormClickListener(registerButton, this));
        // The handler order matters: index 0 receives an AuthStatus, index 1 an error message
        // String and index 2 a loading Boolean, because each LoginResultHandler casts its value by
        // caseIndex.
        Extensions.observeState(this, ((LoginViewModel) this.viewModel.getValue()).state, new LoginResultHandler(this, 0), new LoginResultHandler(this, 1), new LoginResultHandler(this, 2), 8);
    }
}
