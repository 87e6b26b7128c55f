package app.refill.product;

import androidx.fragment.app.h1_2;
import androidx.lifecycle.y0_2;

import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.material.datepicker.m_2;

import runtime.NullChecks;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.ui.binding.SimpleBinding;

import app.extensions.Extensions;

import app.loader.FragmentArgs;

import w0.OwnerProducer;

import elmelin.summary.ViewModelExtrasProducer;
import elmelin.summary.ViewModelFactoryProducer;
import elmelin.summary.ViewModelStoreProducer;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;
import runtime.ReflectionSupport;

import app.ui.base.BaseRecyclerFragment;

import viewmodels.CardNotSavedViewModel;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;

/**
 * Top-up screen used when no card is saved; shows an add-card-and-pay button and navigates on the
 * view model's result.
 */
public final class CardNotSavedTopupFragment extends BaseRecyclerFragment {
    public static final KProperty[] delegates;
    /**
     * Variant 1 builds the simple binding for fragment_card_not_saved_topup.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty binding = Extensions.viewBinding(this, new BindingFactory(1));
    public final y0_2 viewModel;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        BindingPropertyReference propertyReference1Impl = new BindingPropertyReference(CardNotSavedTopupFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentCardNotSavedTopupBinding;");
        ReflectionSupport.factory.getClass();
        kPropertyArr[0] = propertyReference1Impl;
        delegates = kPropertyArr;
    }

    public CardNotSavedTopupFragment() {
        super(Integer.valueOf(fi.cyvalor.refill.android.R.layout.fragment_card_not_saved_topup));
        // The lazy owner makes the view model get created only on first use and scoped to this
        // fragment.
        h1_2 fragmentOwnerProducer = new h1_2(5, this);
        Lazy lazyLazy = FragmentArgs.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(fragmentOwnerProducer, 6));
        // The store, factory and extras producers all share one lazy owner, so they all resolve
        // against the same owner.
        this.viewModel = NullChecks.viewModels(this, ReflectionSupport.getOrCreateKotlinClass(CardNotSavedViewModel.class), new ViewModelStoreProducer(lazyLazy, 4), new ViewModelFactoryProducer(lazyLazy, 4), new ViewModelExtrasProducer(this, lazyLazy, 4));
    }

    @Override
    public final String getBackgroundUrl() {
        String backgroundLargeMediaKey;
        // Missing group or properties leave a null key for resolveMediaUrl.
        Group groupS = n4_2.S(this);
        if (groupS != null) {
            ContentProperties properties = groupS.getProperties();
            if (properties != null) {
                backgroundLargeMediaKey = properties.getBackgroundLargeMediaKey();
            } else {
                backgroundLargeMediaKey = null;
            }
        } else {
            backgroundLargeMediaKey = null;
        }
        return Extensions.resolveMediaUrl(backgroundLargeMediaKey, this);
    }

    @Override
    public final String getTitle() {
        return Extensions.localize(o0_2.z, "_6.2_Title");
    }

    @Override
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override
    public final void setupWindow() {
        KProperty[] kPropertyArr = delegates;
        // The root layout and the button are passed to configure; the trailing 10 is passed
        // through unchanged.
        BaseRecyclerFragment.configure(this, ((SimpleBinding) this.binding.getValue(this, kPropertyArr[0])).rootLayout, false, ((SimpleBinding) this.binding.getValue(this, kPropertyArr[0])).button, false, 10);
    }

    @Override
    public final void notifyRecyclerReady() {
        KProperty kProperty = delegates[0];
        SimpleBinding simpleBinding = (SimpleBinding) this.binding.getValue(this, kProperty);
        simpleBinding.label.setText(Extensions.localize(o0_2.z, "TopupNoCardBody"));
        simpleBinding.button.setText(Extensions.localize(o0_2.z, "_4.5_ButtonAddCardAndPay"));
        simpleBinding.button.setOnClickListener(new m_2(20, this));
        // Observation starts here, once the views are ready, so the handlers can navigate from
        // this fragment; variant 0 handles success and variant 1 handles errors.
        Extensions.observeState(this, ((CardNotSavedViewModel) this.viewModel.getValue()).uiState, new CardNotSavedResultHandler(this, 0), new CardNotSavedResultHandler(this, 1), null, 24);
    }
}
