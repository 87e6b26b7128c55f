/*
 * Holds a LinearLayout root with two buttons and two text views, all given to the constructor and
 * read back through final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualButtonBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * confirmButton goes to primaryButton and cancelButton to secondaryButton, so swapping the two
     * button arguments swaps the fields.
     */
    public DualButtonBinding(LinearLayout rootView,
                             Button confirmButton, Button cancelButton, TextView titleText,
                             TextView messageText) {
        this.rootView = rootView;
        this.primaryButton = confirmButton;
        this.secondaryButton = cancelButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
