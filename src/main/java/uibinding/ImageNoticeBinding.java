/*
 * Holds direct references to the views of one inflated notice layout, so its user sets the icon,
 * texts and button through fields; the constructor only stores them, and getRoot returns the root
 * layout.
 */
package uibinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A notice with an icon: button, container, icon, notice and body texts.
 */
public final class ImageNoticeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button button;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView noticeText;
    public final TextView bodyText;

    /**
     * Assigns each view as passed, with no lookup or check, so the caller must pass the views of
     * one layout.
     */
    public ImageNoticeBinding(ConstraintLayout rootView,
                              Button button, LinearLayout container, ImageView icon, TextView noticeText,
                              TextView bodyText) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.icon = icon;
        this.noticeText = noticeText;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
