package resources;

import dialog.ErrorDialog;

import ui.information.ThumbDownFragment;

/**
 * CMS text sections of the account, profile and PIN screens (a text is looked up by its key; the
 * section only names the screen it belongs to), and the error message screen.
 */
public final class TextResources {
    /** Texts of the account (delete account) screens. */
    public static final Object accountTexts = new Object();
    /** Texts of the profile (customer e-mail) screens. */
    public static final Object profileTexts = new Object();
    /** Texts of the PIN screens. */
    public static final Object pinTexts = new Object();

    private TextResources() {}

    /** The error message screen (dialog.ErrorDialog); the callers pass mask 6: message only. */
    public static ThumbDownFragment errorDialog(String message, String returnTo, int mask) {
        return ErrorDialog.newInstance(message, returnTo, mask);
    }
}
