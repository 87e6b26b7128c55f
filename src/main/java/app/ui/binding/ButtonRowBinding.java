package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds two buttons, the container holding them and a status text.
 */
public final class ButtonRowBinding implements t1.a_2 {

    public final Button firstButton;

    public final Button secondButton;

    public final LinearLayout buttonContainer;

    public final TextView statusText;

    /**
     * Arguments map to fields in the same order, and none are checked for null.
     */
    public ButtonRowBinding(Button firstButton, Button secondButton,
                            LinearLayout buttonContainer, TextView statusText) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonContainer = buttonContainer;
        this.statusText = statusText;
    }
}
