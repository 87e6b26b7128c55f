/*
 * Base form for setting a PIN, where subclasses supply the title, an optional temporary PIN and
 * what follows saving. The layout holds two PIN fields, secondField for the temporary PIN and
 * firstField for the new one. The submit button's listener receives the binding and this fragment.
 */
package app.refill.pin;

import app.phone.FormClickListener;

import app.refill.product.BindingFactory;

import app.ui.base.BaseRecyclerFragment;

import app.ui.binding.SignUpBinding;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import fi.cyvalor.refill.android.R;

import pin.PinTexts;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import app.extensions.Extensions;

import watchers.NextFocusWatcher;

public abstract class PinFragment extends BaseRecyclerFragment {

    public final ViewBindingProperty bindingDelegate = Extensions.viewBinding(this, new BindingFactory(13));

    public PinFragment() {
        super(R.layout.fragment_pin);
    }

    @Override
    public final void setupWindow() {
        applyWindowInsets(this, getBinding().errorText, true, getBinding().submitButton, false, 8);
    }

    @Override
    public final void notifyRecyclerReady() {
        SignUpBinding signUp = getBinding();
        signUp.errorText.setText(Extensions.localized(PinTexts.INSTANCE, "_2.1_InfoAddPinCode"));
        // The temporary PIN is read twice here, so an override should return the same string on
        // each call.
        if (getTemporaryPin() != null) {
            signUp.secondField.setText(getTemporaryPin());
        }
        signUp.secondField.setFloatingHint(Extensions.localized(PinTexts.INSTANCE, "_2.1_InputLabelTempPinCode"));
        signUp.secondField.setHint(PinTexts.PIN_HINT);
        // Links the temporary PIN input to the new PIN input.
        signUp.secondField.editText.addTextChangedListener(new NextFocusWatcher(signUp.firstField.editText));

        signUp.firstField.setFloatingHint(Extensions.localized(PinTexts.INSTANCE, "_2.1_InputLabelNewPinCode"));
        signUp.firstField.setHint(PinTexts.PIN_HINT);

        signUp.firstField.setHideKeyboardLength(4);

        signUp.submitButton.setText(Extensions.localized(PinTexts.INSTANCE, "_6.0_buttonSave"));
        signUp.submitButton.setOnClickListener(new FormClickListener(signUp, 5, this));
    }

    /**
     * A null default means no prefill; TemporaryPinFragment overrides this with a fragment
     * argument.
     */
    public String getTemporaryPin() {
        return null;
    }

    public abstract void onPinSaved();

    public final SignUpBinding getBinding() {
        // PROPERTIES is static and declared on this base class, so every PIN screen keys the
        // delegate with the same descriptor.
        return (SignUpBinding) bindingDelegate.getValue(this, PROPERTIES[0]);
    }

    public static final KProperty[] PROPERTIES = new KProperty[]{
            new BindingPropertyReference(PinFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentPinBinding;")
    };
}
