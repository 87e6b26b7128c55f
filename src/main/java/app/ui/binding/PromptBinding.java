package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

public final class PromptBinding implements t1.a_2 {

    /**
     * Confirm, cancel and message views are exposed unchanged.
     */
    public final Button confirmButton;

    public final Button cancelButton;

    public final TextView messageText;

    /**
     * Stores each argument as given, with no null checks.
     */
    public PromptBinding(Button confirmButton, Button cancelButton, TextView messageText) {
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }
}
