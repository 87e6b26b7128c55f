/*
 * Holds a ConstraintLayout root with a button, a LinearLayout, a ScrollView and a footer text
 * view, all supplied by the caller and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScrollActionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button actionButton;

    public final LinearLayout container;

    public final ScrollView scrollView;

    public final TextView footerText;

    /**
     * Parameter order matches field order, so each argument lands in the field of the same name.
     */
    public ScrollActionBinding(ConstraintLayout rootView, Button actionButton,
                               LinearLayout container,
                               ScrollView scrollView,
                               TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.container = container;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }

    /**
     * Returns the root as a ConstraintLayout rather than a plain View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
