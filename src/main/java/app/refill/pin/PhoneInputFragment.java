/*
 * Shows the forgot-PIN screen where a mobile number is entered. It passes its layout to the base
 * class and reads views through a view-binding delegate. It fills labels and hints from localized
 * text tables and gives the submit button a click listener that holds this fragment.
 */
package app.refill.pin;

import android.view.View;

import app.support.ButtonClickListener;

import app.profile.ViewUtils;
import app.refill.product.BindingFactory;
import app.ui.base.BaseRecyclerFragment;
import app.ui.binding.CheckoutFormBinding;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import fi.cyvalor.refill.android.R;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import texts.TextResources;

import app.extensions.Extensions;

public final class PhoneInputFragment extends BaseRecyclerFragment {

    /**
     * The binding is read through this delegate with PROPERTIES[0] as its key. getBinding
     * depends on that pairing.
     */
    public final ViewBindingProperty bindingDelegate = Extensions.viewBinding(this, new BindingFactory(12));

    public PhoneInputFragment() {
        super(R.layout.fragment_phone_input);
    }

    @Override
    public final String getTitle() {
        return Extensions.localized(TextResources.FORGOT_PIN, "_2.2_Title");
    }

    @Override
    public final void setupWindow() {
        applyWindowInsets(this, getBinding().footerText, true, getBinding().submitButton, false, 8);
    }

    @Override
    public final void notifyRecyclerReady() {
        // The binding is fetched once and reused for all of the setup below.
        CheckoutFormBinding checkoutForm = getBinding();
        checkoutForm.footerText.setText(Extensions.localized(TextResources.FORGOT_PIN, "_2.2_InfoForgotPinCode"));
        // The phone number goes into the field named emailField, and its label and hint come from
        // a different text table than the rest of the screen.
        checkoutForm.emailField.setFloatingHint(Extensions.localized(ViewUtils.nullAdapter, "_1.1_InputLabelMobileNumber"));
        checkoutForm.emailField.setHint(Extensions.localized(ViewUtils.nullAdapter, "_1.1_InputPlaceholderMobileNumber"));
        checkoutForm.emailField.setClearErrorWhenTyping(true);
        // GONE removes the container from layout, not just from view. The button is enabled from
        // the start, whatever has been typed.
        checkoutForm.container.setVisibility(View.GONE);

        checkoutForm.submitButton.setText(Extensions.localized(TextResources.FORGOT_PIN, "ForgotPin_ButtonSend"));
        checkoutForm.submitButton.setEnabled(true);

        checkoutForm.submitButton.setOnClickListener(new ButtonClickListener(24, this));
    }

    public final CheckoutFormBinding getBinding() {
        // The delegate's value is cast here, so the factory given to the delegate must produce a
        // CheckoutFormBinding, or this throws ClassCastException.
        return (CheckoutFormBinding) bindingDelegate.getValue(this, PROPERTIES[0]);
    }

    /**
     * There is a single entry, and it is read at index 0 by getBinding.
     */
    public static final KProperty[] PROPERTIES = new KProperty[]{
            new BindingPropertyReference(PhoneInputFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentPhoneInputBinding;")
    };
}
