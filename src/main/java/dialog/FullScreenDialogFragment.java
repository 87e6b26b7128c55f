/*
 * Full-screen progress dialog: frameless, undimmed, with fades in and out. At most one instance is
 * tracked, through the static instance field. show first hides the tracked one, then creates and
 * shows a new one. hide and a user cancel both clear the field, and a cancel goes through
 * CancelHandler kind 0, which also stops the SDK's calls.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.DialogFragment;
import androidx.transition.Fade;
import androidx.transition.Transition;

import fi.cyvalor.refill.android.R;

public final class FullScreenDialogFragment extends DialogFragment {

    /**
     * Set only by show. Cleared by hide and by CancelHandler on cancel.
     */
    public static FullScreenDialogFragment instance = null;

    public FullScreenDialogFragment() {
        // Passes 0 as the content layout, so no layout is inflated for this fragment.
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);

        // The enter and exit transitions are two separate objects, both 650 ms with a deceleration
        // factor of 3.0.
        Transition enterFade = new Fade();
        // Enter and exit use separate Fade objects with the same 650 ms duration and the same
        // factor.
        long enterDuration = 650L;
        enterFade.setDuration(enterDuration);

        DecelerateInterpolator enterInterpolator = new DecelerateInterpolator(3.0F);
        enterFade.setInterpolator(enterInterpolator);
        setEnterTransition(enterFade);

        Transition exitFade = new Fade();
        long exitDuration = 650L;
        exitFade.setDuration(exitDuration);
        DecelerateInterpolator exitInterpolator = new DecelerateInterpolator(3.0F);
        exitFade.setInterpolator(exitInterpolator);
        setExitTransition(exitFade);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null. In that case the window setup and the cancel listener are both
        // skipped.
        if (dialog == null)
            return;
        Window window = dialog.getWindow();
        // The window fills the screen.
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decorations.
        if (window != null)
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The content behind is not dimmed.
        if (window != null)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Cancelable, so a back press reaches the CancelHandler set next. That handler is set
        // again on every onStart.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new CancelHandler(this, 0));
    }

    /** Shows the full-screen progress dialog over the screens of the manager (ClickHandler 16). */
    public static void show(androidx.fragment.app.FragmentManager manager) {
        // Hiding first dismisses any tracked dialog, allowing state loss, before a new one
        // replaces it.
        hide();
        instance = new FullScreenDialogFragment();
        instance.show(manager, "FullScreenDialogFragment");
    }

    /** Hides the full-screen dialog, if one is shown. */
    public static void hide() {
        FullScreenDialogFragment dialog = instance;
        // The field is cleared before the dismiss, so a second hide in a row does nothing.
        instance = null;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
