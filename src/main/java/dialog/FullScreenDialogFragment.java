package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.DialogFragment;
import androidx.transition.Fade;
import androidx.transition.Transition;

import fi.cyvalor.refill.android.R;

public final class FullScreenDialogFragment extends DialogFragment {

    /**
     * CancelHandler kind 0 clears this when the dialog is cancelled.
     */
    public static FullScreenDialogFragment instance = null;

    public FullScreenDialogFragment() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setStyle(2, R.style.FullScreenDialog);

        // The enter and exit transitions are two separate objects, both 650 ms with a deceleration
        // factor of 3.0.
        Transition fade1 = new Fade();
        long millis1 = 650L;
        fade1.setDuration(millis1);

        DecelerateInterpolator decelerateInterpolator1 = new DecelerateInterpolator(3.0F);
        fade1.setInterpolator(decelerateInterpolator1);
        setEnterTransition(fade1);

        Transition fade2 = new Fade();
        long millis2 = 650L;
        fade2.setDuration(millis2);
        DecelerateInterpolator decelerateInterpolator2 = new DecelerateInterpolator(3.0F);
        fade2.setInterpolator(decelerateInterpolator2);
        setExitTransition(fade2);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // With no dialog, nothing below is configured.
        Dialog dialog = getDialog();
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

    /** Shows the full-screen progress dialog over the screens of the manager (ClickHandler 16). */
    public static void show(androidx.fragment.app.FragmentManager manager) {
        hide();
        instance = new FullScreenDialogFragment();
        instance.show(manager, "FullScreenDialogFragment");
    }

    /** Hides the full-screen dialog, if one is shown. */
    public static void hide() {
        FullScreenDialogFragment dialog = instance;
        instance = null;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
