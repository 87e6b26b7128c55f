/*
 * Asks a yes or no question before a top-up is paid, then moves on to a payment screen. Each
 * button gets an AnswerClickListener that calls navigateToPayment with its answer.
 * navigateToPayment picks the saved-card or no-card top-up screen depending on whether the
 * logged-in customer has a card. It copies the fragment's top-up data into that screen's arguments
 * and navigates there.
 */
package app.refill.product;

import android.widget.Button;

import app.topup.TopUpArguments;
import app.util.Utils;

import kotlin.Pair;

import app.ui.binding.ButtonRowBinding;

import app.extensions.Extensions;

import app.loader.FragmentArgs;

import app.navigation.Navigator;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import app.ui.base.BaseRecyclerFragment;

import texts.TextResources;

import app.topup.TopUpData;

import app.binding.BindingFactory;

import views.ViewUtils;

import java.util.Date;

import elmelin.summary.ElmeLinSummaryFragment;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;

public final class ElmeLinQuestionFragment extends BaseRecyclerFragment {
    public static final KProperty[] delegates;
    /**
     * The single-type import takes precedence over the class of the same name in this package, so
     * 29 is a variant of app.binding.BindingFactory.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty binding = Extensions.viewBinding(this, new BindingFactory(29));

    static {
        KProperty[] properties = new KProperty[1];
        BindingPropertyReference reference = new BindingPropertyReference(ElmeLinQuestionFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentElmeLinQuestionBinding;");
        properties[0] = reference;
        delegates = properties;
    }

    public ElmeLinQuestionFragment() {
        super(Integer.valueOf(fi.cyvalor.refill.android.R.layout.fragment_auto_topup_question));
    }

    @Override
    public final String getBackgroundUrl() {
        String backgroundLargeMediaKey;
        // Each step falls back to null, so a missing group or properties still reaches
        // getMediaUrl, which then gets a null key.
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
        return Extensions.localized(TextResources.instance, "_5.11_Title");
    }

    @Override
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override
    public final void setupWindow() {
        KProperty property = delegates[0];
        // Only the button container is passed as a view to applyWindowInsets; the first view
        // argument is null.
        BaseRecyclerFragment.applyWindowInsets(this, null, false, ((ButtonRowBinding) this.binding.getValue(this, property)).buttonContainer, true, 3);
    }

    @Override
    public final void notifyRecyclerReady() {
        KProperty property = delegates[0];
        ButtonRowBinding buttonRowBinding = (ButtonRowBinding) this.binding.getValue(this, property);
        buttonRowBinding.statusText.setText(Extensions.localized(TextResources.instance, "_4.11_ElmeLinQuestionInfo"));
        String yesText = Extensions.localized(ViewUtils.defaults, "_ButtonYes");
        // secondButton carries the yes answer and firstButton the no answer, matching
        // AnswerClickListener variants 0 and 1.
        Button yesButton = buttonRowBinding.secondButton;
        yesButton.setText(yesText);
        yesButton.setOnClickListener(new AnswerClickListener(this, 0));
        String noText = Extensions.localized(ViewUtils.defaults, "_ButtonNo");
        Button noButton = buttonRowBinding.firstButton;
        noButton.setText(noText);
        noButton.setOnClickListener(new AnswerClickListener(this, 1));
    }

    // The top-up data gets the current date only when the answer was yes.
    public final void navigateToPayment(boolean answeredYes) {
        BaseRecyclerFragment nextFragment;
        // hasCard is checked on the customer from the current session. True leads to
        // SavedCardTopupFragment and false to CardNotSavedTopupFragment.
        if (Utils.hasCard(Utils.loggedInCustomer(Extensions.getSession(this)))) {
            nextFragment = new SavedCardTopupFragment();
            Pair[] args = new Pair[1];
            TopUpData current = TopUpArguments.topUpData(this);
            // When the fragment has no top-up data, null is stored under the key instead of a
            // copy. Example: answering yes stores a copy whose date is the moment of the click,
            // while answering no passes null in that position.
            TopUpData topUpData = current != null ? TopUpData.copy(current, null, null, answeredYes ? new Date() : null, false, null, 111) : null;
            args[0] = new Pair("arg_top_up_data", topUpData);
            FragmentArgs.putArguments(nextFragment, args);
        } else {
            // Builds the arguments the same way as the saved-card branch; only the target fragment
            // differs.
            nextFragment = new CardNotSavedTopupFragment();
            Pair[] args = new Pair[1];
            TopUpData current = TopUpArguments.topUpData(this);
            TopUpData topUpData = current != null ? TopUpData.copy(current, null, null, answeredYes ? new Date() : null, false, null, 111) : null;
            args[0] = new Pair("arg_top_up_data", topUpData);
            FragmentArgs.putArguments(nextFragment, args);
        }
        // On yes the automatic top-up's summary comes first, where the date can be changed.
        Navigator.navigate(this, answeredYes ? ElmeLinSummaryFragment.before(nextFragment) : nextFragment);
    }
}
