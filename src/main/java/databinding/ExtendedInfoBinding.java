/*
 * Holds the views of an info layout. The public constructor takes the root ConstraintLayout and
 * six views the caller has already found, and getRoot returns that layout. It does no lookup of
 * its own, so nothing here checks that the views exist or sit under the root.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an info layout with an image, texts and a button (product BindingFactory's
 * default variant; no screen uses it).
 */
public final class ExtendedInfoBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button button;
    public final ImageView image;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;

    public ExtendedInfoBinding(ConstraintLayout rootLayout, Button button, ImageView image, LinearLayout container,
                               TextView titleText, TextView subtitleText, TextView bodyText) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
