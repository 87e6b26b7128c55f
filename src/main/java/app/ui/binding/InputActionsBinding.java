/*
 * Holds a ConstraintLayout root with two buttons, an UnderlineTextField and an error text view,
 * all passed in and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.obrotra.refill.presentation.view.UnderlineTextField;

public final class InputActionsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button confirmButton;

    public final Button cancelButton;

    public final UnderlineTextField inputField;

    public final TextView errorText;

    /**
     * Both buttons share the Button type, so the first argument becomes confirmButton and the
     * second cancelButton purely by position.
     */
    public InputActionsBinding(ConstraintLayout rootView, Button confirmButton, Button cancelButton,
            UnderlineTextField inputField, TextView errorText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.inputField = inputField;
        this.errorText = errorText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
