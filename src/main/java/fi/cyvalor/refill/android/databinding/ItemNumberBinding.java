/*
 * Binds one row of the numbers list. bind casts the root to FrameLayout and looks up its eight
 * child views with find, in the order the constructor takes them. The resulting object exposes the
 * views as public fields, and getRoot returns the frame.
 */
package fi.cyvalor.refill.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;


import fi.cyvalor.refill.android.R;

/**
 * The views of layout/item_number (a row of the numbers list).
 */
public final class ItemNumberBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button buttonTopUp;
    public final MaterialCardView cardviewNumber;
    public final ImageView imageviewPebble;
    public final ImageView imageviewPoint;
    public final TextView textviewBadge;
    public final TextView textviewNumber;
    public final TextView textviewNumberSecondary;
    public final TextView textviewPointExpireDate;

    private ItemNumberBinding(FrameLayout rootView, Button buttonTopUp, MaterialCardView cardviewNumber,
            ImageView imageviewPebble, ImageView imageviewPoint, TextView textviewBadge, TextView textviewNumber,
            TextView textviewNumberSecondary, TextView textviewPointExpireDate) {
        this.rootView = rootView;
        this.buttonTopUp = buttonTopUp;
        this.cardviewNumber = cardviewNumber;
        this.imageviewPebble = imageviewPebble;
        this.imageviewPoint = imageviewPoint;
        this.textviewBadge = textviewBadge;
        this.textviewNumber = textviewNumber;
        this.textviewNumberSecondary = textviewNumberSecondary;
        this.textviewPointExpireDate = textviewPointExpireDate;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the row lacks. */
    public static ItemNumberBinding bind(View rootView) {
        // The root cast runs first and throws ClassCastException if the row's root is not a
        // FrameLayout, before any child is looked up. Children are then found left to right, so
        // when several are missing the exception names the first in argument order, for example
        // button_top_up.
        return new ItemNumberBinding((FrameLayout) rootView,
                (Button) find(rootView, R.id.button_top_up),
                (MaterialCardView) find(rootView, R.id.cardview_number),
                (ImageView) find(rootView, R.id.imageview_pebble),
                (ImageView) find(rootView, R.id.imageview_point),
                (TextView) find(rootView, R.id.textview_badge),
                (TextView) find(rootView, R.id.textview_number),
                (TextView) find(rootView, R.id.textview_number_secondary),
                (TextView) find(rootView, R.id.textview_point_expire_date));
    }

    private static View find(View rootView, int id) {
        // findChildViewById searches only below the root, so an id set on the root itself is not
        // found. getResourceName turns the id into its full resource name for the message.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
