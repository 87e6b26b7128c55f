package resources;

import android.os.Bundle;

import ui.information.ThumbDownFragment;

/**
 * CMS text sections of the account, profile and PIN screens (a text is looked up by its key; the
 * section only names the screen it belongs to), and the error message screen.
 */
public final class TextResources {
    /** Texts shared by every screen (generic errors, buttons). */
    public static final Object genericTexts = new Object();
    /** Texts of the account (delete account) screens. */
    public static final Object accountTexts = new Object();
    /** Texts of the profile (customer e-mail) screens. */
    public static final Object profileTexts = new Object();
    /** Texts of the PIN screens. */
    public static final Object pinTexts = new Object();

    private TextResources() {}

    /**
     * The error message screen; mask bit 2 leaves out the title (the callers pass 6: message
     * only, closing back to the screen that showed it).
     */
    public static ThumbDownFragment errorDialog(String message, String title, int mask) {
        ThumbDownFragment dialog = new ThumbDownFragment();
        Bundle arguments = new Bundle();
        arguments.putString("arg_message", message);
        arguments.putString("arg_title", (mask & 2) != 0 ? null : title);
        dialog.setArguments(arguments);
        return dialog;
    }
}
