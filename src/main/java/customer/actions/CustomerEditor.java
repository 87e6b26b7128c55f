/*
 * Fragment screen that asks for an e-mail address. It shows the receipt layout, fills its input
 * field, info text and two buttons with localized receipt texts, and pre-fills the field with the
 * logged-in customer's e-mail when one exists. Views come from the binding delegate, read with
 * properties[0] as the key, and are only touched in the callbacks the base class invokes:
 * notifyRecyclerReady and setupWindow. Clicks are handled by listener objects that get the binding
 * or the fragment plus a numeric selector.
 */
package customer.actions;

import android.view.Gravity;
import app.util.Utils;
import app.support.ButtonClickListener;

import app.ui.base.BaseRecyclerFragment;

import app.ui.binding.InputActionsBinding;

import app.refill.product.BindingFactory;

import app.phone.FormClickListener;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import se.obrotra.refill.presentation.view.UnderlineTextField;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;

import texts.TextResources;

import androidx.transition.Transition;

import app.extensions.Extensions;

import app.profile.ViewUtils;

public final class CustomerEditor extends BaseRecyclerFragment {
    /**
     * Holds one property reference, used as the key each time binding is read; index 0 is the only
     * entry.
     */
    public static final KProperty[] properties;
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty binding;

    static {
        KProperty[] bindingProperties = new KProperty[1];
        // Owner class and getter signature identify the property; BindingPropertyReference
        // supplies the name binding.
        BindingPropertyReference bindingReference = new BindingPropertyReference(CustomerEditor.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentReceiptBinding;");
        bindingProperties[0] = bindingReference;
        properties = bindingProperties;
    }

    public CustomerEditor() {
        super(Integer.valueOf(fi.cyvalor.refill.android.R.layout.fragment_receipt));
        // The delegate is created in the constructor and only read later through getValue with
        // properties[0].
        this.binding = Extensions.viewBinding(this, new BindingFactory(8));
    }

    @Override
    public final String getTitle() {
        return Extensions.localized(TextResources.RECEIPT, "_6.0_Title");
    }

    @Override
    public final Transition createEnterTransition() {
        return ViewUtils.slideFrom(Gravity.BOTTOM);
    }

    @Override
    public final void notifyRecyclerReady() {
        // The cast needs the delegate to yield an InputActionsBinding; any other type throws
        // ClassCastException.
        InputActionsBinding views = (InputActionsBinding) this.binding.getValue(this, properties[0]);
        views.inputField.setHint(Extensions.localized(TextResources.RECEIPT, "_6.0_LabelEmail"));
        UnderlineTextField underlineTextField = views.inputField;
        underlineTextField.setFloatingHint(Extensions.localized(TextResources.RECEIPT, "_6.0_LabelEmail"));
        underlineTextField.setClearErrorWhenTyping(true);
        String email = null;
        Customer customer = Utils.loggedInCustomer(Extensions.getSession(underlineTextField));
        boolean hasEmail = false;
        // Pre-fill only when a customer is logged in and has a non-null, non-empty e-mail;
        // otherwise the field keeps its hint.
        if (customer != null && (email = customer.getEmail()) != null && email.length() > 0) {
            hasEmail = true;
        }
        if (hasEmail) {
            underlineTextField.setText(email);
        }
        // The stored customer's e-mail is looked up again and applied a second time.
        Customer customerAgain = Utils.loggedInCustomer(Extensions.getSession(underlineTextField));
        if (!(customerAgain == null || (email = customerAgain.getEmail()) == null || email.length() == 0)) {
            Customer customerThirdTime = Utils.loggedInCustomer(Extensions.getSession(underlineTextField));
            // If this third lookup finds no customer, setText receives null.
            underlineTextField.setText(customerThirdTime == null ? null : customerThirdTime.getEmail());
        }
        views.errorText.setText(Extensions.localized(TextResources.RECEIPT, "_6.0_InfoEmail"));
        views.cancelButton.setText(Extensions.localized(TextResources.RECEIPT, "_6.0_buttonSave"));
        // FormClickListener gets the binding as well as the fragment, with selector 2.
        views.cancelButton.setOnClickListener(new FormClickListener(views, 2, this));
        views.confirmButton.setText(Extensions.localized(ViewUtils.nullAdapter, "_ButtonCancel"));
        // ButtonClickListener gets only the fragment, with selector 22.
        views.confirmButton.setOnClickListener(new ButtonClickListener(22, this));
    }

    @Override
    public final void setupWindow() {
        // The input field and confirm button are handed to the base class for window insets, with
        // 10 passed through unchanged; the binding is read once per view.
        BaseRecyclerFragment.applyWindowInsets(this, ((InputActionsBinding) this.binding.getValue(this, properties[0])).inputField, false, ((InputActionsBinding) this.binding.getValue(this, properties[0])).confirmButton, false, 10);
    }
}
