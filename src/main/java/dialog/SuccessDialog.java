package dialog;

import android.os.Bundle;

import ui.information.ThumbUpFragment;

/**
 * The success message screen.
 */
public final class SuccessDialog {
    private SuccessDialog() {}

    /**
     * The success message screen; returnTo names the screen to go back to when it is closed (mask
     * bit 4: none given, it closes back to the screen that showed it).
     */
    public static ThumbUpFragment newInstance(String message, String returnTo, int mask) {
        ThumbUpFragment dialog = new ThumbUpFragment();
        Bundle arguments = new Bundle();
        arguments.putString("arg_message", message);
        // With bit 4 set the name is null whatever returnTo holds, e.g. mask 6 drops it and mask 2
        // keeps it.
        arguments.putString("arg_fragment_name", (mask & 4) != 0 ? null : returnTo);
        dialog.setArguments(arguments);
        return dialog;
    }
}
