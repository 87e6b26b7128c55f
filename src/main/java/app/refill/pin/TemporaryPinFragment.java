/*
 * PIN form variant for a user who holds a temporary PIN. The temporary field is prefilled from the
 * string argument "arg_temporary_pin", and saving shows the success dialog with flag 0, which
 * navigates to the numbers screen.
 */
package app.refill.pin;

import dialog.SuccessDialog;
import texts.TextStrings;

import app.loader.FragmentArgs;

import app.navigation.Navigator;

import ui.information.ThumbUpFragment;

import pin.PinTexts;

import app.extensions.Extensions;

public final class TemporaryPinFragment extends PinFragment {

    @Override
    public final String getTemporaryPin() {
        return FragmentArgs.getString(this, "arg_temporary_pin");
    }

    @Override
    public final String getTitle() {
        return Extensions.localized(TextStrings.TEMPORARY_PIN, "_2.1_Title");
    }

    @Override
    public final void onPinSaved() {
        ThumbUpFragment successDialog = SuccessDialog.newInstance(Extensions.localized(PinTexts.INSTANCE, "UpdatePin_SuccessMessage"), null, 6);
        successDialog.pendingAction = new PinSuccessAction(successDialog, 0);
        Navigator.navigate(this, successDialog);
    }
}
