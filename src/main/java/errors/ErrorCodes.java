package errors;

/**
 * Codes of the error message screen (dialog.ErrorDialog.newInstance).
 */
public final class ErrorCodes {
    /** The screen's code: a plain message. */
    public static final int code = 0;

    private ErrorCodes() {}
}
