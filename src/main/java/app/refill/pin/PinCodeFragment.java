/*
 * Updates an existing PIN through the shared PIN form and keeps the default null temporary PIN, so
 * the temporary field starts empty. After saving it shows a success dialog whose action, created
 * with flag 1, navigates to the numbers screen.
 */
package app.refill.pin;

import dialog.SuccessDialog;

import app.navigation.Navigator;

import app.profile.ViewUtils;

import ui.information.ThumbUpFragment;

import pin.PinTexts;

import app.extensions.Extensions;

public final class PinCodeFragment extends PinFragment {

    @Override
    public final String getTitle() {
        return Extensions.localized(ViewUtils.sentinelAdapter, "_2.1_PinCodeTitle");
    }

    @Override
    public final void onPinSaved() {
        ThumbUpFragment successDialog = SuccessDialog.newInstance(Extensions.localized(PinTexts.INSTANCE, "UpdatePin_SuccessMessage"), null, 6);
        successDialog.pendingAction = new PinSuccessAction(successDialog, 1);
        Navigator.navigate(this, successDialog);
    }
}
