package dialog;

import android.os.Bundle;

import ui.information.ThumbDownFragment;

/**
 * The error message screen.
 */
public final class ErrorDialog {
    private ErrorDialog() {}

    /**
     * The message on a thumb-down screen; returnTo names the screen to go back to when it is
     * closed (mask bit 4: none given, it closes back to the screen that showed it).
     */
    public static ThumbDownFragment newInstance(String message, String returnTo, int mask) {
        ThumbDownFragment dialog = new ThumbDownFragment();
        Bundle arguments = new Bundle();
        arguments.putString("arg_message", message);
        // Bit 4 drops returnTo whatever it holds, e.g. mask 4 or 5 gives null and mask 3 keeps it.
        arguments.putString("arg_fragment_name", (mask & 4) != 0 ? null : returnTo);
        dialog.setArguments(arguments);
        return dialog;
    }
}
