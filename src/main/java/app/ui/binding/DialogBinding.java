/*
 * Holds a ConstraintLayout root, two buttons and a message text view, all supplied by the caller
 * and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button positiveButton;

    public final Button negativeButton;

    public final TextView messageText;

    /**
     * Parameter names differ from field names: primaryButton is stored as positiveButton and
     * secondaryButton as negativeButton, so argument order decides which button is which.
     */
    public DialogBinding(ConstraintLayout rootView,
                         Button primaryButton, Button secondaryButton, TextView messageText) {
        this.rootView = rootView;
        this.positiveButton = primaryButton;
        this.negativeButton = secondaryButton;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
