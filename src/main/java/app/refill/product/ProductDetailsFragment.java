/*
 * Shows a product's title and description texts in a scrolling layout, under a header titled from
 * the group argument. The background depends on the "arg_is_auto_topup" argument. When it is true,
 * a bundled raw resource is used. Otherwise the group's large background media URL is used.
 * getBackgroundUrl and getBackgroundResId read the same flag, so at most one of them returns
 * non-null. The screen slides in from the bottom behind a transparent header.
 */
package app.refill.product;

import android.view.Gravity;
import android.os.Bundle;

import app.ui.base.BaseRecyclerFragment;
import app.ui.binding.ScrollTextBinding;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import app.topup.TopUpArguments;

import app.extensions.Extensions;

import reflection.BindingPropertyReference;

import fi.cyvalor.refill.android.R;

import kotlin.reflect.KProperty;

import androidx.transition.Slide;
import androidx.transition.Transition;


import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.product.entity.Product;

public final class ProductDetailsFragment extends BaseRecyclerFragment {
    public static final KProperty[] delegatedProperties = {new BindingPropertyReference(ProductDetailsFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentProductInfoBinding;")};
    public final ViewBindingProperty binding;

    public ProductDetailsFragment() {
        super(Integer.valueOf(R.layout.fragment_product_info));
        this.binding = Extensions.viewBinding(this, new BindingFactory(4));
    }

    @Override // BaseRecyclerFragment
    public final String getTitle() {
        ContentProperties props;
        Group group = TopUpArguments.group(this);
        // A null at any step from group to properties to title key hands null on to
        // localizedOrEmpty.
        String title = group == null || (props = group.getProperties()) == null ? null : props.getTitleTextKey();
        return Extensions.localizedOrEmpty(this, title);
    }

    @Override // BaseRecyclerFragment
    public final String getBackgroundUrl() {
        ContentProperties props;
        Bundle isElmeLin = getArguments();
        // A missing arguments bundle counts as false, and Bundle.getBoolean also returns false
        // when the key is absent.
        boolean b = isElmeLin == null ? false : isElmeLin.getBoolean("arg_is_auto_topup");
        String bg = null;
        if (!b) {

            Group group = TopUpArguments.group(this);
            bg = group == null || (props = group.getProperties()) == null ? null : props.getBackgroundLargeMediaKey();
            // The media key is resolved only in the non-auto case. In the auto case the method
            // returns null, and getBackgroundResId supplies the image instead.
            bg = Extensions.getMediaUrl(bg, this);
        }
        return bg;
    }

    @Override // BaseRecyclerFragment
    public final Integer getBackgroundResId() {
        Bundle isElmeLin = getArguments();
        boolean b = isElmeLin == null ? false : isElmeLin.getBoolean("arg_is_auto_topup");
        // Mirrors the flag check in getBackgroundUrl, so exactly one of the two background sources
        // is chosen.
        return b ? Integer.valueOf(R.raw.bg_elmelin) : null;
    }

    @Override // BaseRecyclerFragment
    public final Transition createEnterTransition() {
        return new Slide(Gravity.BOTTOM);
    }

    @Override // BaseRecyclerFragment
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override // BaseRecyclerFragment
    public final void setupWindow() {
        KProperty[] properties = delegatedProperties;
        // The same scroll view fills both view slots of the inset helper.
        BaseRecyclerFragment.applyWindowInsets(this, ((ScrollTextBinding) this.binding.getValue(this, properties[0])).scrollView, false, ((ScrollTextBinding) this.binding.getValue(this, properties[0])).scrollView, true, 2);
    }

    /**
     * Fills the two text views from the product argument's content keys. The title key goes into
     * bodyText and the description key into titleText. With no product or no properties, both keys
     * are null and both views get localizedOrEmpty of null.
     */
    @Override // BaseRecyclerFragment
    public final void notifyRecyclerReady() {
        ContentProperties contentProperties;
        String text;
        KProperty[] properties = delegatedProperties;
        ScrollTextBinding binding = (ScrollTextBinding) this.binding.getValue(this, properties[0]);
        Product product = TopUpArguments.product(this);
        String descriptionText = null;
        if (product != null) {

            contentProperties = product.getProperties();
        } else {
            contentProperties = null;
        }

        String titleTextKey = contentProperties != null ? contentProperties.getTitleTextKey() : null;

        binding.bodyText.setText(Extensions.localizedOrEmpty(binding, titleTextKey));
        if (contentProperties != null) {
            descriptionText = contentProperties.getDescriptionTextKey();
        }
        text = Extensions.localizedOrEmpty(binding, descriptionText);
        binding.titleText.setText(text);
    }
}
