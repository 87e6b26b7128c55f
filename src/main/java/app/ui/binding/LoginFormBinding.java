/*
 * Keeps a ConstraintLayout root and the views given to the constructor in public final fields,
 * with the plain Button first and the LoadingButton second.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;

/**
 * View binding for a form containing one underline text field and two buttons.
 */
public final class LoginFormBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button cancelButton;

    public final LoadingButton submitButton;

    public final LinearLayout container;

    public final UnderlineTextField inputField;

    /**
     * Argument order is cancel button, submit button, container, then input field. Each argument
     * goes to the same-named field without null checks, and getRoot later returns the first one.
     */
    public LoginFormBinding(ConstraintLayout rootView, Button cancelButton,
                            LoadingButton submitButton,
                            LinearLayout container,
                            UnderlineTextField inputField) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.container = container;
        this.inputField = inputField;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
