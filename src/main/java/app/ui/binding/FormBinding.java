/*
 * Holds a ConstraintLayout root with a LoadingButton, a plain Button, a LinearLayout, two
 * UnderlineTextFields and an error text view, all supplied by the caller and exposed as public
 * final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;

/** Form with two underline text fields and two buttons. */
public final class FormBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final LoadingButton submitButton;

    public final Button cancelButton;

    public final LinearLayout container;

    public final UnderlineTextField emailField;

    public final UnderlineTextField passwordField;

    public final TextView errorText;

    /**
     * emailField and passwordField have the same type, so swapping those two arguments still
     * compiles and silently swaps the fields.
     */
    public FormBinding(ConstraintLayout rootView, LoadingButton submitButton,
                       Button cancelButton,
                       LinearLayout container,
                       UnderlineTextField emailField,
                       UnderlineTextField passwordField,
                       TextView errorText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.container = container;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.errorText = errorText;
    }

    /**
     * Returns the root under its ConstraintLayout type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
