/*
 * Holds a ConstraintLayout root, a confirm button, a cancel button and a message text view, all
 * passed in by the caller and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PromptBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button confirmButton;

    public final Button cancelButton;

    public final TextView messageText;

    /**
     * Stores each argument in the field of the same name, without null checks.
     */
    public PromptBinding(ConstraintLayout rootView,
                         Button confirmButton, Button cancelButton, TextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
