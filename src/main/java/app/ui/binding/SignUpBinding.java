/*
 * Holds a ConstraintLayout root with a LoadingButton, two UnderlineTextFields and a text view, all
 * given by the caller and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;

public final class SignUpBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final LoadingButton submitButton;

    public final UnderlineTextField firstField;

    public final UnderlineTextField secondField;

    public final TextView errorText;

    /**
     * Stores confirmButton as submitButton, usernameField as firstField, passwordField as
     * secondField and statusText as errorText. The two text fields share a type, so only their
     * argument order tells them apart.
     */
    public SignUpBinding(ConstraintLayout rootView, LoadingButton confirmButton,
                         UnderlineTextField usernameField,
                         UnderlineTextField passwordField,
                         TextView statusText) {
        this.rootView = rootView;
        this.submitButton = confirmButton;
        this.firstField = usernameField;
        this.secondField = passwordField;
        this.errorText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
