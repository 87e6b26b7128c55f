/*
 * Confirmation screen shown after a completed top-up. When the recycler is ready, it fills the
 * info text from the phone, product and order reference, picks a points message, swaps the title
 * for subscriptions and wires the OK button. It then starts an in-app review request whose
 * completion is handled by ReviewFlowListener. The view binding and the order data are both
 * resolved lazily through delegates, and the binding is always read using the single property
 * reference in propertyRefs.
 */
package app.topup.review;

import android.view.Gravity;
import android.view.View;
import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import app.ui.base.BaseRecyclerFragment;

import app.binding.BindingFactory;

import kotlin.collections.MapsKt;

import app.topup.TopUpArguments;
import app.support.ButtonClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import uibinding.ImageTextsBinding;



import app.extensions.Extensions;

import format.NumberFormatting;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import lazyinit.FragmentValueInitializer;

import localization.Texts;



import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import app.topup.SuccessfulOrder;


import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;


import androidx.transition.Slide;
import androidx.transition.Transition;


public final class SuccessfulTopUpFragment extends BaseRecyclerFragment {
    /**
     * Holds one reference, at index 0, which is passed as the property key every time the binding
     * delegate is read.
     */
    public static final KProperty[] propertyRefs;
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty binding;
    /**
     * Computes the order data on first access through getRefillData and reuses it afterwards.
     */
    public final Lazy refillDataLazy;

    static {
        BindingPropertyReference propertyRef = new BindingPropertyReference(SuccessfulTopUpFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentSuccessfulTopupBinding;");
        propertyRefs = new KProperty[]{propertyRef};
    }

    public SuccessfulTopUpFragment() {
        super(Integer.valueOf(fi.cyvalor.refill.android.R.layout.fragment_successful_topup));
        this.binding = Extensions.viewBinding(this, new BindingFactory(22));
        FragmentValueInitializer initializer = new FragmentValueInitializer(14, this);
        this.refillDataLazy = LazyKt.lazy(initializer);
    }

    @Override
    public final boolean isNotRootLevel() {
        return false;
    }

    @Override
    public final Transition createEnterTransition() {
        // The screen enters from the bottom.
        return new Slide(Gravity.BOTTOM);
    }

    @Override
    public final void setupWindow() {
        KProperty[] propertyRefs = SuccessfulTopUpFragment.propertyRefs;
        KProperty bindingRef = propertyRefs[0];
        by.kirich1409.viewbindingdelegate.ViewBindingProperty bindingProperty = this.binding;
        // The bottom inset goes to the action button at the foot of the screen.
        BaseRecyclerFragment.applyWindowInsets(this, ((ImageTextsBinding) bindingProperty.getValue(this, bindingRef)).container, false, ((ImageTextsBinding) bindingProperty.getValue(this, propertyRefs[0])).actionButton, true, 2);
    }

    @Override
    public final void notifyRecyclerReady() {
        ContentProperties properties;
        KProperty bindingRef = propertyRefs[0];
        ImageTextsBinding viewBinding = (ImageTextsBinding) this.binding.getValue(this, bindingRef);
        TextView textView = viewBinding.infoText;
        Phone phone = TopUpArguments.phone(this);
        Product product = TopUpArguments.product(this);
        // The info text needs all three of phone, product and product properties; if any is
        // missing, the text is cleared rather than partly filled.
        if (phone == null || product == null || (properties = product.getProperties()) == null) {
            textView.setText("");
        } else {
            Texts texts = Texts.INSTANCE;
            String localizedString = Extensions.localized(texts, "_4.7_InfoTopUpDone");
            Pair[] bundleArgs = new Pair[4];
            bundleArgs[0] = new Pair("MOBILENUMBER", phone.getPhoneNumber());
            bundleArgs[1] = new Pair("PRODUCT", Extensions.localized(this, properties.getTitleTextKey()));
            Double originalAmount = properties.getOriginalAmount();
            // A missing original amount leaves the AMOUNT placeholder empty instead of failing.
            bundleArgs[2] = new Pair("AMOUNT", originalAmount != null ? NumberFormatting.formatNumber(originalAmount, 1) : "");
            SuccessfulOrder refillData = getRefillData();
            String reference;
            // Having no order data, or an order without a reference, substitutes an empty string.
            if (refillData == null || (reference = refillData.reference) == null) {
                reference = "";
            }
            bundleArgs[3] = new Pair("REFERENCE", reference);
            // The MOBILENUMBER, PRODUCT, AMOUNT and REFERENCE placeholders in the localized
            // template are replaced from this map.
            textView.setText(text.Texts.substitute(localizedString, MapsKt.mapOf(bundleArgs)));
        }
        // Visibility depends only on whether the arguments carry a successful order, not on
        // whether the text was filled.
        textView.setVisibility(TopUpArguments.hasSuccessfulOrder(this) ? View.VISIBLE : View.GONE);
        // Type 0 makes a long press on the info text copy the order reference.
        ReferenceLongClickListener referenceLongClickListener = new ReferenceLongClickListener(this, 0);
        textView.setOnLongClickListener(referenceLongClickListener);
        TextView pointsView = viewBinding.pointsText;
        SuccessfulOrder refillData = getRefillData();
        Integer pointsUsed = refillData != null ? refillData.pointsDebitAmount : null;
        Integer pointsEarned = refillData != null ? refillData.earnedPoints : null;
        String pointsText;
        // Used points take precedence over earned ones. An order with 50 used and 20 earned shows
        // the used message with POINTS 50, while 0 used and 20 earned shows the earned message. If
        // both are zero or missing, the text is left empty.
        if (pointsUsed != null && pointsUsed.intValue() > 0) {
            String template = Extensions.localized(Texts.INSTANCE, "_4.7_InfoTopUpDonePointsUsed");
            pointsText = text.Texts.substitute(template, MapsKt.mapOf(new Pair("POINTS", pointsUsed.toString())));
        } else if (pointsEarned != null && pointsEarned.intValue() > 0) {
            String template = Extensions.localized(Texts.INSTANCE, "_4.7_InfoTopUpDonePointsEarned");
            pointsText = text.Texts.substitute(template, MapsKt.mapOf(new Pair("POINTS", pointsEarned.toString())));
        } else {
            pointsText = "";
        }
        pointsView.setText(pointsText);
        pointsView.setVisibility(TopUpArguments.hasSuccessfulOrder(this) ? View.VISIBLE : View.GONE);
        // Otherwise the title keeps whatever the layout set.
        if (TopUpArguments.hasNextTopUpDate(this)) {
            viewBinding.titleText.setText(Extensions.localized(Texts.INSTANCE, "InfoSubscriptionCreated"));
        }
        Button button = viewBinding.actionButton;
        button.setText(Extensions.localized(Texts.INSTANCE, "_ButtonOk"));
        button.setOnClickListener(new ButtonClickListener(15, this));
        // Request the in-app review flow from the Play Store
        Context context = requireContext();
        Context applicationContext = context.getApplicationContext();
        // Prefers the application context for the review client and falls back to the fragment's
        // own context if none is returned.
        Context reviewContext = applicationContext != null ? applicationContext : context;
        ReviewManager reviewClient = ReviewManagerFactory.create(reviewContext);
        // A new review request is made each time this method runs; its result arrives
        // asynchronously in ReviewFlowListener, which checks again that the activity is alive.
        Task reviewTask = reviewClient.requestReviewFlow();
        ReviewFlowListener reviewFlowListener = new ReviewFlowListener(this, reviewClient);
        reviewTask.addOnCompleteListener(reviewFlowListener);
    }

    public final SuccessfulOrder getRefillData() {
        // May return null; every caller here checks for null before reading the reference or the
        // point amounts.
        return (SuccessfulOrder) this.refillDataLazy.getValue();
    }
}
