/*
 * Button listener that only dismisses the dialog it is attached to.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface aDialog, int aWhich) {
        // touches DatePickerFragment's static state before dismissing
        int unused = DatePickerFragment.ZERO;
        aDialog.dismiss();
    }
}
