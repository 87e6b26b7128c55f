/*
 * Fragment screen that asks the user to confirm account deletion. It shows the delete-account
 * layout, fills the message and both buttons with localized account texts, and routes clicks to
 * FragmentClickListener. Selector 0, on the button with the delete text, opens a confirmation
 * dialog; selector 1, on the other button, pops the back stack. Views are read from the binding
 * delegate with properties[0] as the key, and only in the base-class callbacks.
 */
package customer.actions;

import android.view.Gravity;
import app.ui.base.BaseRecyclerFragment;

import app.ui.binding.PromptBinding;

import app.refill.product.BindingFactory;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import texts.TextResources;

import androidx.transition.Transition;

import app.extensions.Extensions;

import app.profile.ViewUtils;

public final class CustomerViewModel extends BaseRecyclerFragment {
    /**
     * Single-entry key array for the binding delegate; index 0 is the only valid entry.
     */
    public static final KProperty[] properties;
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty binding;

    static {
        KProperty[] bindingProperties = new KProperty[1];
        BindingPropertyReference bindingReference = new BindingPropertyReference(CustomerViewModel.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentDeleteAccountBinding;");
        bindingProperties[0] = bindingReference;
        properties = bindingProperties;
    }

    public CustomerViewModel() {
        super(Integer.valueOf(fi.cyvalor.refill.android.R.layout.fragment_delete_account));
        this.binding = Extensions.viewBinding(this, new BindingFactory(7));
    }

    @Override
    public final String getTitle() {
        return Extensions.localized(TextResources.ACCOUNT, "_6.7_Title");
    }

    @Override
    public final Transition createEnterTransition() {
        return ViewUtils.slideFrom(Gravity.BOTTOM);
    }

    @Override
    public final void notifyRecyclerReady() {
        // The cast needs the delegate to yield a PromptBinding for this layout.
        PromptBinding views = (PromptBinding) this.binding.getValue(this, properties[0]);
        views.messageText.setText(Extensions.localized(TextResources.ACCOUNT, "_6.7_InfoDeleteAccount"));
        views.cancelButton.setText(Extensions.localized(TextResources.ACCOUNT, "_6.7_ButtonDeleteAccount"));
        views.cancelButton.setOnClickListener(new FragmentClickListener(this, 0));
        views.confirmButton.setText(Extensions.localized(ViewUtils.nullAdapter, "_ButtonCancel"));
        views.confirmButton.setOnClickListener(new FragmentClickListener(this, 1));
    }

    @Override
    public final void setupWindow() {
        // The message text and confirm button go to the base class for window insets; the binding
        // is read once per view.
        BaseRecyclerFragment.applyWindowInsets(this, ((PromptBinding) this.binding.getValue(this, properties[0])).messageText, false, ((PromptBinding) this.binding.getValue(this, properties[0])).confirmButton, false, 10);
    }
}
