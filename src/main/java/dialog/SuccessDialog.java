package dialog;

import com.google.android.gms.internal.measurement.o0_2;

import ui.information.ThumbUpFragment;

/**
 * The success message screen.
 */
public final class SuccessDialog {
    private SuccessDialog() {}

    /** As o0_2.k: returnTo names the screen to go back to when it is closed. */
    public static ThumbUpFragment newInstance(String message, String returnTo, int mask) {
        return o0_2.k(message, returnTo, mask);
    }
}
