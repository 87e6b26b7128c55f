package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.r;

import fi.cyvalor.refill.android.R;
import transitions.DefaultTransition;
import transitions.ViewTransition;

public final class FullScreenDialogFragment extends r {

    /**
     * CancelHandler kind 0 clears this when the dialog is cancelled.
     */
    public static FullScreenDialogFragment instance = null;

    public FullScreenDialogFragment() {
        super(0);
    }

    @Override
    public final void D(Bundle paramBundle) {
        super.D(paramBundle);
        Y(2, R.style.FullScreenDialog);

        // Fields i and k get two separate transition objects, both 650 ms with a deceleration
        // factor of 3.0.
        ViewTransition fade1 = new DefaultTransition();
        long millis1 = 650L;
        fade1.duration = millis1;

        DecelerateInterpolator decelerateInterpolator1 = new DecelerateInterpolator(3.0F);
        fade1.interpolator = decelerateInterpolator1;
        m().i = fade1;

        ViewTransition fade2 = new DefaultTransition();
        long millis2 = 650L;
        fade2.duration = millis2;
        DecelerateInterpolator decelerateInterpolator2 = new DecelerateInterpolator(3.0F);
        fade2.interpolator = decelerateInterpolator2;
        m().k = fade2;
    }

    @Override
    public final void K() {
        super.K();
        // With no dialog, nothing below is configured.
        Dialog dialog = w0;
        if (dialog == null)
            return;
        Window window1 = dialog.getWindow();
        // -1 for both sizes is MATCH_PARENT, so the window fills the screen.
        if (window1 != null)
            window1.setLayout(-1, -1);
        Window window2 = dialog.getWindow();
        if (window2 != null)
            window2.setFlags(512, 512);
        Window window3 = dialog.getWindow();
        // 2 is FLAG_DIM_BEHIND, so the content behind is not dimmed.
        if (window3 != null)
            window3.clearFlags(2);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new CancelHandler(this, 0));
    }
}
