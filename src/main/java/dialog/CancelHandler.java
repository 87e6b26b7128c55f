/*
 * Cancel listener that, when a dialog is cancelled, stops all calls of the refill SDK made for the
 * owner fragment and clears that dialog type's static tracking. One class serves both dialog
 * types, chosen by an int.
 */
package dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;


import runtime.NullChecks;
import app.extensions.Extensions;

/**
 * Shared by two dialogs. Kind 0 requires a FullScreenDialogFragment owner and any other kind a
 * LoadingDialog owner, or the cast fails.
 */
public final class CancelHandler implements DialogInterface.OnCancelListener {

    public final int kind;
    public final DialogFragment owner;

    /**
     * Both dialogs create a new handler in each onStart, passing themselves as owner.
     */
    public CancelHandler(DialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                FullScreenDialogFragment dialog = (FullScreenDialogFragment) owner;
                NullChecks.checkNotNullParameter("this$0", dialog);
                Extensions.getRefillSdk(dialog).cancelAllCalls();
                // With the slot cleared here, a later FullScreenDialogFragment.hide() finds
                // nothing and does nothing.
                FullScreenDialogFragment.instance = null;
                break;
            default:
                LoadingDialog fragment = (LoadingDialog) owner;
                NullChecks.checkNotNullParameter("this$0", fragment);
                Extensions.getRefillSdk(fragment).cancelAllCalls();
                // hideLoading clears LoadingDialog.instance and dismisses whatever dialog it held.
                LoadingDialog.hideLoading();
                break;
        }
    }
}
