/*
 * Confirms a top-up paid with the logged-in customer's saved card. It shows a balance line, the
 * amount for the selected product, the card's masked number and a pay button. All of this is bound
 * in notifyRecyclerReady from the fragment arguments and the session. The fragment also has a
 * SavedCardTopupViewModel whose owner is this fragment. After binding, it observes the view
 * model's state through observeState. Two SavedCardResultHandler instances, one built with 0 and
 * one with 1, fill the success and error slots.
 */
package app.refill.product;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelLazy;

import app.ui.base.BaseRecyclerFragment;
import app.ui.binding.ProfileBinding;

import elmelin.summary.ViewModelExtrasProducer;
import elmelin.summary.ViewModelFactoryProducer;
import elmelin.summary.ViewModelStoreProducer;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import app.topup.TopUpArguments;
import app.util.Utils;
import app.support.ButtonClickListener;

import app.extensions.Extensions;

import reflection.BindingPropertyReference;
import kotlin.jvm.internal.Reflection;

import fi.cyvalor.refill.android.R;

import topup.TextResources;

import kotlin.reflect.KProperty;

import viewmodels.SavedCardTopupViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import runtime.NullChecks;

import texts.TextStrings;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;

public final class SavedCardTopupFragment extends BaseRecyclerFragment {
    public static final KProperty[] delegatedProperties = {new BindingPropertyReference(SavedCardTopupFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentCardSavedTopupBinding;")};
    public final ViewBindingProperty binding;
    public final ViewModelLazy viewModel;

    public SavedCardTopupFragment() {
        super(Integer.valueOf(R.layout.fragment_card_saved_topup));
        this.binding = Extensions.viewBinding(this, new BindingFactory(2));
        // The owner is this fragment. The lazy uses NONE mode, which skips locking, so it must be
        // read from a single thread.
        Function0 ownerProducer = () -> this;

        Lazy vlm = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        this.viewModel = NullChecks.viewModels(this,
                Reflection.getOrCreateKotlinClass(SavedCardTopupViewModel.class),
                new ViewModelStoreProducer(vlm, 5),
                new ViewModelFactoryProducer(vlm, 5),
                new ViewModelExtrasProducer(this, vlm, 5));
    }

    @Override // BaseRecyclerFragment
    public final String getTitle() {
        return Extensions.localized(TextStrings.SAVED_CARD_TOP_UP, "_4.3_Title");
    }

    @Override // BaseRecyclerFragment
    public final String getBackgroundUrl() {
        ContentProperties props;
        Group checkoutGroup = TopUpArguments.group(this);
        String bg = checkoutGroup == null || (props = checkoutGroup.getProperties()) == null ? null : props.getBackgroundLargeMediaKey();
        // A missing group or missing properties give getMediaUrl a null key.
        return Extensions.getMediaUrl(bg, this);
    }

    @Override // BaseRecyclerFragment
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override // BaseRecyclerFragment
    public final void setupWindow() {
        KProperty[] properties = delegatedProperties;
        // Only the container receives insets; the first view slot is passed as null.
        BaseRecyclerFragment.applyWindowInsets(this, null, false, ((ProfileBinding) this.binding.getValue(this, properties[0])).container, true, 3);
    }

    @Override // BaseRecyclerFragment
    public final void notifyRecyclerReady() {
        KProperty[] properties = delegatedProperties;
        ProfileBinding pb = (ProfileBinding) this.binding.getValue(this, properties[0]);

        // Bind Balance and Order Info
        pb.bioText.setText(TextResources.formatter.formatBalance(TopUpArguments.phone(this), TopUpArguments.product(this)));
        // The two %s slots join the localized label and the formatted amount with one space. A
        // label "Amount" and an amount "20.00" give "Amount 20.00". String.format never returns
        // null, so the check that follows cannot fail.
        String amountStr = String.format("%s %s", new Object[]{Extensions.localized(TextStrings.SAVED_CARD_TOP_UP, "_4.4_InfoAmount"), TextResources.formatAmount(TopUpArguments.product(this), TopUpArguments.isBonusFlow(this))});
        NullChecks.checkNotNullExpressionValue("format(format, *args)", amountStr);
        pb.nameText.setText(amountStr);

        // Bind Payment Mask
        Customer customer = Utils.loggedInCustomer(Extensions.getSession(pb));
        // With no logged-in customer, or a customer without a masked PAN, formatMaskedPan receives
        // null.
        String maskedPan = customer != null ? customer.getMaskedPAN() : null;
        pb.emailText.setText(Extensions.formatMaskedPan(maskedPan));

        String payText = Extensions.localized(TextStrings.SAVED_CARD_TOP_UP, "_ButtonPay");
        pb.saveButton.setText(payText);

        pb.saveButton.setOnClickListener(new ButtonClickListener(21, this));

        // Observation starts only after the views are bound, so the handlers act on views that are
        // already filled in.
        SavedCardTopupViewModel sctvm = (SavedCardTopupViewModel) this.viewModel.getValue();
        SavedCardResultHandler success = new SavedCardResultHandler(this, 0);
        SavedCardResultHandler error = new SavedCardResultHandler(this, 1);
        // Passes the success and error handlers and null for the third callback.
        Extensions.observeState(this, sctvm.state, success, error, null, 24);
    }
}
