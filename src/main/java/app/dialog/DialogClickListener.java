/*
 * Runs a stored no-argument action when a dialog button is clicked, ignoring which dialog and
 * button are reported. The mode set at construction decides null handling: modes 0 and 2 pass the
 * action through NullChecks first, mode 1 invokes it directly, and any other mode skips a null
 * action.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import runtime.NullChecks;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed per listener; only 0, 1 and 2 have their own cases, so every other value takes the
     * default branch.
     */
    public final int mode;
    public final Function0 action;

    public DialogClickListener(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        Function0 action = this.action;
        switch (mode) {
            case 0:
                NullChecks.checkNotNullParameter("$onPositiveAction", action);
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            case 2:
                NullChecks.checkNotNullParameter("$onPositiveAction", action);
                action.invoke();
                break;
            default:
                // Any other mode allows the action to be absent.
                if(action != null) action.invoke();
        }
    }
}
