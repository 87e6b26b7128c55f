package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds a pair of buttons with a title and message.
 */
public final class DualButtonBinding implements t1.a_2 {

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    public final TextView messageText;

    public DualButtonBinding(Button confirmButton, Button cancelButton, TextView titleText,
                             TextView messageText) {
        // Confirm maps to primary and cancel maps to secondary, so callers must pass them in that
        // order.
        this.primaryButton = confirmButton;
        this.secondaryButton = cancelButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
