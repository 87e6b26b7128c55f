/*
 * Holds direct references to the views of one inflated top-up success layout, so the screen fills
 * its title, info and points texts and wires the action button through fields; getRoot returns the
 * ConstraintLayout that is shown.
 */
package uibinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The top-up success screen (fragment_successful_topup): action button, icon, container, texts.
 */
public final class ImageTextsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button actionButton;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView infoText;
    public final TextView pointsText;
    public final TextView titleText;

    /**
     * Only stores the views it is given, unchecked; finding them in the layout is left to the
     * caller.
     */
    public ImageTextsBinding(ConstraintLayout rootView,
                             Button actionButton, ImageView icon, LinearLayout container, TextView infoText,
                             TextView pointsText, TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.icon = icon;
        this.container = container;
        this.infoText = infoText;
        this.pointsText = pointsText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
