/*
 * Top-up screen reached from navigateToPayment when the logged-in customer has no card. It binds
 * its view as a SimpleBinding through BindingFactory variant 1 and obtains a CardNotSavedViewModel
 * with the fragment itself as owner. Once the recycler is ready it fills the label and button
 * texts, wires the button and observes the view model's state. Results go to
 * CardNotSavedResultHandler: a successful order leads to SuccessfulTopUpFragment and an error
 * message to an ErrorDialog.
 */
package app.refill.product;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelLazy;

import app.topup.TopUpArguments;
import texts.TextStrings;
import app.support.ButtonClickListener;

import runtime.NullChecks;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.binding.SimpleBinding;

import app.extensions.Extensions;


import elmelin.summary.ViewModelExtrasProducer;
import elmelin.summary.ViewModelFactoryProducer;
import elmelin.summary.ViewModelStoreProducer;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;
import kotlin.jvm.internal.Reflection;

import app.ui.base.BaseRecyclerFragment;

import viewmodels.CardNotSavedViewModel;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;

public final class CardNotSavedTopupFragment extends BaseRecyclerFragment {
    /**
     * Holds the property reference that binding.getValue needs. Index 0 is its only entry and is
     * filled once in the static block.
     */
    public static final KProperty[] delegates;
    /**
     * The factory passed here is variant 1, which binds through SimpleBinding.bind on
     * requireView(), so reading the binding needs the fragment's view to exist.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty binding = Extensions.viewBinding(this, new BindingFactory(1));
    public final ViewModelLazy viewModel;

    static {
        KProperty[] properties = new KProperty[1];
        BindingPropertyReference reference = new BindingPropertyReference(CardNotSavedTopupFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentCardNotSavedTopupBinding;");
        properties[0] = reference;
        delegates = properties;
    }

    public CardNotSavedTopupFragment() {
        super(Integer.valueOf(fi.cyvalor.refill.android.R.layout.fragment_card_not_saved_topup));
        // The owner producer returns the fragment itself, and the same lazy feeds the store,
        // factory and extras producers. LazyThreadSafetyMode.NONE skips synchronization, so the
        // lazy must only be touched from one thread.
        Function0 fragmentOwnerProducer = () -> this;
        Lazy lazyLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, fragmentOwnerProducer);
        this.viewModel = NullChecks.viewModels(this, Reflection.getOrCreateKotlinClass(CardNotSavedViewModel.class), new ViewModelStoreProducer(lazyLazy, 4), new ViewModelFactoryProducer(lazyLazy, 4), new ViewModelExtrasProducer(this, lazyLazy, 4));
    }

    @Override
    public final String getBackgroundUrl() {
        String backgroundLargeMediaKey;
        // Missing group or properties leave a null key for getMediaUrl.
        Group group = TopUpArguments.group(this);
        if (group != null) {
            ContentProperties properties = group.getProperties();
            if (properties != null) {
                backgroundLargeMediaKey = properties.getBackgroundLargeMediaKey();
            } else {
                backgroundLargeMediaKey = null;
            }
        } else {
            backgroundLargeMediaKey = null;
        }
        return Extensions.getMediaUrl(backgroundLargeMediaKey, this);
    }

    @Override
    public final String getTitle() {
        return Extensions.localized(TextStrings.CARD_TOP_UP, "_6.2_Title");
    }

    @Override
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override
    public final void setupWindow() {
        KProperty[] properties = delegates;
        // Reads the binding twice through the same delegate to pass the root layout and the button
        // to applyWindowInsets.
        BaseRecyclerFragment.applyWindowInsets(this, ((SimpleBinding) this.binding.getValue(this, properties[0])).rootLayout, false, ((SimpleBinding) this.binding.getValue(this, properties[0])).button, false, 10);
    }

    @Override
    public final void notifyRecyclerReady() {
        KProperty property = delegates[0];
        SimpleBinding simpleBinding = (SimpleBinding) this.binding.getValue(this, property);
        simpleBinding.label.setText(Extensions.localized(TextStrings.CARD_TOP_UP, "TopupNoCardBody"));
        simpleBinding.button.setText(Extensions.localized(TextStrings.CARD_TOP_UP, "_4.5_ButtonAddCardAndPay"));
        simpleBinding.button.setOnClickListener(new ButtonClickListener(20, this));
        // Handler variant 0 takes a SuccessfulOrder and variant 1 takes an error message string.
        Extensions.observeState(this, ((CardNotSavedViewModel) this.viewModel.getValue()).state, new CardNotSavedResultHandler(this, 0), new CardNotSavedResultHandler(this, 1), null, 24);
    }
}
