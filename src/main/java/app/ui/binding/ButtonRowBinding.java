/*
 * Groups a ConstraintLayout root with two buttons, a LinearLayout and a text view so callers reach
 * them through final fields. Nothing here looks views up, so whoever builds it supplies all five.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final LinearLayout buttonContainer;

    public final TextView statusText;

    /**
     * Stores each argument as given and in the same order; no argument is checked for null.
     */
    public ButtonRowBinding(ConstraintLayout rootView, Button firstButton, Button secondButton,
                            LinearLayout buttonContainer, TextView statusText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonContainer = buttonContainer;
        this.statusText = statusText;
    }

    /**
     * Returns the root under its ConstraintLayout type, narrowing the ViewBinding return type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
