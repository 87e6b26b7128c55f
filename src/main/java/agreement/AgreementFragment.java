package agreement;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.extensions.Extensions;
import app.navigation.Navigator;
import app.phone.FormClickListener;
import app.refill.pin.PinCodeFragment;
import app.ui.base.BaseRecyclerFragment;

import texts.TextStrings;

import databinding.AgreementBinding;

import dialog.ErrorDialog;

import fi.cyvalor.refill.android.R;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import viewmodel.SignUpViewModel;

/**
 * The first step of the registration (the log-in screen's register button): the phone number.
 * Continue registers it (app.phone.FormClickListener kind 6); once signed up, the PIN step follows.
 */
public final class AgreementFragment extends BaseRecyclerFragment {
    /** The screen's delegated properties (none: its binding is made in notifyRecyclerReady). */
    public static final KProperty[] delegatedProperties = new KProperty[0];

    /** Set when the number needs no new PIN request: continue opens the PIN step at once. */
    public boolean directToPin;

    /**
     * Scoped to this fragment's own view model store, so the sign-up state lives and ends with
     * this screen.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SignUpViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    public AgreementFragment() {
        super(Integer.valueOf(R.layout.fragment_agreement));
    }

    @Override
    public final String getTitle() {
        return Extensions.localized(TextStrings.LOGIN, "_2.0_Title");
    }

    @Override
    public final void setupWindow() {
        View view = requireView();
        applyWindowInsets(view, view, true, true);
    }

    @Override
    public final void notifyRecyclerReady() {
        // requireView throws while there is no view, so the binding can only be made once the view
        // exists.
        AgreementBinding binding = AgreementBinding.bind(requireView());
        binding.tfPhone.setFloatingHint(Extensions.localized(TextStrings.LOGIN, "_1.1_InputLabelMobileNumber"));
        binding.tfPhone.setHint(Extensions.localized(TextStrings.LOGIN, "_1.1_InputPlaceholderMobileNumber"));
        // Typing clears the field's error, so a failed check does not stay shown while the number
        // is corrected.
        binding.tfPhone.setClearErrorWhenTyping(true);
        binding.continueButton.setText(Extensions.localized(TextStrings.LOGIN, "_2.0_Title"));
        // Kind 6 registers the number typed in tfPhone; this screen is handed to the listener with
        // the binding.
        binding.continueButton.setOnClickListener(new FormClickListener(binding, 6, this));
        SignUpViewModel viewModel = (SignUpViewModel) viewModelLazy.getValue();
        // The sign-up request's progress shows on the button; its end leads to the PIN step or the error
        Extensions.observeState(this, viewModel.getState(), null, null, loading -> {
            // observeState hands onLoading a Boolean: true while loading, false once a result or
            // failure arrives.
            if ((Boolean) loading) {
                binding.continueButton.showLoading();
            } else {
                binding.continueButton.hideLoading();
            }
            return Unit.INSTANCE;
        }, 0);
        // onLoading is null for this observer, so each outcome below has to hide the button's
        // loading itself.
        Extensions.observeState(this, viewModel.getSignUpEvent(), phoneNumber -> {
            binding.continueButton.hideLoading();
            Navigator.navigate(this, new PinCodeFragment());
            return Unit.INSTANCE;
        }, message -> {
            binding.continueButton.hideLoading();
            // The failure's message is shown in an ErrorDialog of kind 6 over this screen; the
            // user stays on the phone step.
            Navigator.navigate(this, ErrorDialog.newInstance((String) message, null, 6));
            return Unit.INSTANCE;
        }, null, 0);
    }
}
