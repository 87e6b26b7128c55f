/*
 * Binds the product summary card. bind casts the root to MaterialCardView, finds its eight
 * children with the private find helper, and passes them to the private constructor, which keeps
 * them as public fields; getRoot returns the card.
 */
package fi.cyvalor.refill.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;


import fi.cyvalor.refill.android.R;

/**
 * The views of layout/item_product_summary (the chosen product's card).
 */
public final class ItemProductSummaryBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView imageview;
    public final TextView textviewBadge;
    public final TextView textviewCampaign;
    public final TextView textviewCampaignInfo;
    public final TextView textviewInfo;
    public final TextView textviewPrice;
    public final TextView textviewPriceStriked;
    public final TextView textviewTitle;

    private ItemProductSummaryBinding(MaterialCardView rootView, ImageView imageview, TextView textviewBadge,
            TextView textviewCampaign, TextView textviewCampaignInfo, TextView textviewInfo, TextView textviewPrice,
            TextView textviewPriceStriked, TextView textviewTitle) {
        this.rootView = rootView;
        this.imageview = imageview;
        this.textviewBadge = textviewBadge;
        this.textviewCampaign = textviewCampaign;
        this.textviewCampaignInfo = textviewCampaignInfo;
        this.textviewInfo = textviewInfo;
        this.textviewPrice = textviewPrice;
        this.textviewPriceStriked = textviewPriceStriked;
        this.textviewTitle = textviewTitle;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the card lacks. */
    public static ItemProductSummaryBinding bind(View rootView) {
        // The card itself is the root, so the cast throws ClassCastException if the layout's root
        // is another view type. Children are looked up left to right, so the first missing one,
        // starting with imageview, is the one named in the exception.
        return new ItemProductSummaryBinding((MaterialCardView) rootView,
                (ImageView) find(rootView, R.id.imageview),
                (TextView) find(rootView, R.id.textview_badge),
                (TextView) find(rootView, R.id.textview_campaign),
                (TextView) find(rootView, R.id.textview_campaign_info),
                (TextView) find(rootView, R.id.textview_info),
                (TextView) find(rootView, R.id.textview_price),
                (TextView) find(rootView, R.id.textview_price_striked),
                (TextView) find(rootView, R.id.textview_title));
    }

    private static View find(View rootView, int id) {
        // Returns a descendant only. The null check turns a missing id into a NullPointerException
        // that names the id's resource, instead of a later failure when the field is used.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
