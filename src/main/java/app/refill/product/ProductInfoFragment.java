/*
 * Information screen for a product group. It takes its background image and title from the group's
 * content properties, slides in from the bottom and shows a single localized text. It binds its
 * view as a ScrollTextBinding through BindingFactory variant 0, and once the recycler is ready it
 * hides the body text and sets the title text.
 */
package app.refill.product;

import android.view.View;
import android.view.Gravity;
import app.topup.TopUpArguments;

import app.ui.binding.ScrollTextBinding;

import app.extensions.Extensions;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import app.ui.base.BaseRecyclerFragment;

import androidx.transition.Slide;
import androidx.transition.Transition;

import views.ViewUtils;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;

public final class ProductInfoFragment extends BaseRecyclerFragment {
    public static final KProperty[] delegates;
    /**
     * BindingFactory variant 0 calls ScrollTextBinding.bind on requireView(), so the binding can
     * only be read while the view exists.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty binding = Extensions.viewBinding(this, new BindingFactory(0));

    static {
        KProperty[] properties = new KProperty[1];
        BindingPropertyReference reference = new BindingPropertyReference(ProductInfoFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentProductInfoBinding;");
        properties[0] = reference;
        delegates = properties;
    }

    public ProductInfoFragment() {
        super(Integer.valueOf(fi.cyvalor.refill.android.R.layout.fragment_product_info));
    }

    @Override
    public final String getBackgroundUrl() {
        String backgroundLargeMediaKey;
        // A missing group or missing properties give a null media key, which is still passed to
        // getMediaUrl.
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
        String titleTextKey;
        // A null title key is passed on to localizedOrEmpty whenever the group or its properties are
        // missing.
        Group group = TopUpArguments.group(this);
        if (group != null) {
            ContentProperties properties = group.getProperties();
            if (properties != null) {
                titleTextKey = properties.getTitleTextKey();
            } else {
                titleTextKey = null;
            }
        } else {
            titleTextKey = null;
        }
        return Extensions.localizedOrEmpty(this, titleTextKey);
    }

    @Override
    public final Transition createEnterTransition() {
        // Slide with Gravity.BOTTOM moves the fragment's views in from, and out toward, the bottom
        // edge.
        return new Slide(Gravity.BOTTOM);
    }

    @Override
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override
    public final void setupWindow() {
        KProperty[] properties = delegates;
        // The scroll view is passed for both view arguments of applyWindowInsets.
        BaseRecyclerFragment.applyWindowInsets(this, ((ScrollTextBinding) this.binding.getValue(this, properties[0])).scrollView, false, ((ScrollTextBinding) this.binding.getValue(this, properties[0])).scrollView, true, 2);
    }

    @Override
    public final void notifyRecyclerReady() {
        KProperty property = delegates[0];
        ScrollTextBinding scrollTextBinding = (ScrollTextBinding) this.binding.getValue(this, property);
        // The body text is hidden and takes no space.
        scrollTextBinding.bodyText.setVisibility(View.GONE);
        // The title view shows a fixed label, not the group's title key that getTitle uses.
        scrollTextBinding.titleText.setText(Extensions.localized(ViewUtils.labels, "_4.1_Info_I_Bonus"));
    }
}
