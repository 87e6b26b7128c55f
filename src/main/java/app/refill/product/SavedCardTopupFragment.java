package app.refill.product;

import androidx.fragment.app.h1_2;
import androidx.lifecycle.y0_2;

import app.loader.FragmentArgs;
import app.ui.base.BaseRecyclerFragment;
import app.ui.binding.ProfileBinding;

import elmelin.summary.ViewModelExtrasProducer;
import elmelin.summary.ViewModelFactoryProducer;
import elmelin.summary.ViewModelStoreProducer;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.material.datepicker.m_2;

import app.extensions.Extensions;

import reflection.BindingPropertyReference;
import kotlin.jvm.internal.Reflection;

import fi.cyvalor.refill.android.R;

import h4.TextResources;

import kotlin.reflect.KProperty;

import l9.SavedCardTopupViewModel;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import runtime.NullChecks;

import u8.Strings;

import w0.OwnerProducer;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;

/**
 * Shows the balance and order amount of a top-up paid with a saved card, then runs the payment
 * through SavedCardTopupViewModel and reacts to its result.
 */
public final class SavedCardTopupFragment extends BaseRecyclerFragment {
    /**
     * The binding delegate is read through this property reference, so index 0 has to stay in step
     * with the binding getter named in the signature.
     */
    public static final KProperty[] delegatedProperties = {new BindingPropertyReference(SavedCardTopupFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentCardSavedTopupBinding;")};
    public final ViewBindingProperty binding;
    public final y0_2 viewModel;

    public SavedCardTopupFragment() {
        super(Integer.valueOf(R.layout.fragment_card_saved_topup));
        this.binding = Extensions.viewBinding(this, new BindingFactory(2));
        h1_2 lambda = new h1_2(6, this);

        // The view model owner is created lazily without synchronization, which holds only while
        // it is read on the main thread.
        Lazy vlm = FragmentArgs.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(lambda, 7));
        this.viewModel = NullChecks.viewModels(this,
                Reflection.getOrCreateKotlinClass(SavedCardTopupViewModel.class),
                new ViewModelStoreProducer(vlm, 5),
                new ViewModelFactoryProducer(vlm, 5),
                new ViewModelExtrasProducer(this, vlm, 5));
    }

    @Override // BaseRecyclerFragment
    public final String getTitle() {
        return Extensions.getText(Strings.INSTANCE, "_4.3_Title");
    }

    @Override // BaseRecyclerFragment
    public final String getBackgroundUrl() {
        ContentProperties props;
        Group checkoutGroup = n4_2.S(this);
        // Falls back to a null media key when there is no group or the group has no properties,
        // and getMediaUrl is handed that null.
        String bg = checkoutGroup == null || (props = checkoutGroup.getProperties()) == null ? null : props.getBackgroundLargeMediaKey();
        return Extensions.getMediaUrl(bg, this);
    }

    @Override // BaseRecyclerFragment
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override // BaseRecyclerFragment
    public final void setupWindow() {
        KProperty[] properties = delegatedProperties;
        BaseRecyclerFragment.setupLayout(this, null, false, ((ProfileBinding) this.binding.getValue(this, properties[0])).container, true, 3);
    }

    @Override // BaseRecyclerFragment
    public final void notifyRecyclerReady() {
        KProperty[] properties = delegatedProperties;
        ProfileBinding pb = (ProfileBinding) this.binding.getValue(this, properties[0]);

        // Bind Balance and Order Info
        pb.bioText.setText(TextResources.formatter.formatBalance(n4_2.T(this), n4_2.U(this)));
        // Joins the localized label and the formatted amount with one space between them.
        String amountStr = String.format("%s %s", new Object[]{Extensions.getText(Strings.INSTANCE, "_4.4_InfoAmount"), TextResources.formatAmount(n4_2.U(this), n4_2.b0(this))});
        NullChecks.checkExpressionValue("format(format, *args)", amountStr);
        pb.nameText.setText(amountStr);

        // Bind Payment Mask
        Customer customer = n4_2.L(Extensions.rootContext(pb));
        // With no stored customer, a null masked PAN goes to formatMaskedPan.
        String maskedPan = customer != null ? customer.getMaskedPAN() : null;
        pb.emailText.setText(Extensions.formatMaskedPan(maskedPan));

        String payText = Extensions.getText(Strings.INSTANCE, "_ButtonPay");
        pb.saveButton.setText(payText);

        pb.saveButton.setOnClickListener(new m_2(21, this));

        // Observing starts only once the recycler is ready, so the success and error handlers run
        // against a bound view.
        SavedCardTopupViewModel sctvm = (SavedCardTopupViewModel) this.viewModel.getValue();
        SavedCardResultHandler success = new SavedCardResultHandler(this, 0);
        SavedCardResultHandler error = new SavedCardResultHandler(this, 1);
        Extensions.observeResult(this, sctvm.state, success, error, null, 24);
    }
}
