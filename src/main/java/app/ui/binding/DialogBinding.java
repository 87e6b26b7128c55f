package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

/**
 * Positive and negative names map from the primary and secondary arguments.
 */
public final class DialogBinding implements t1.a_2 {

    public final Button positiveButton;

    public final Button negativeButton;

    public final TextView messageText;

    /**
     * The first button becomes positive and the second becomes negative, so argument order
     * matters.
     */
    public DialogBinding(Button primaryButton, Button secondaryButton, TextView messageText) {
        this.positiveButton = primaryButton;
        this.negativeButton = secondaryButton;
        this.messageText = messageText;
    }
}
