package app.refill.pin;

import com.google.android.gms.internal.measurement.o0_2;

import app.loader.FragmentArgs;

import app.navigation.Navigator;

import ui.information.ThumbUpFragment;

import pin.PinTexts;

import app.extensions.Extensions;

public final class TemporaryPinFragment extends PinFragment {

    @Override
    public final String getTemporaryPin() {
        // Read from the fragment arguments. A non-null value is pre-filled into the temporary PIN
        // field by PinFragment.
        return FragmentArgs.getString(this, "arg_temporary_pin");
    }

    @Override
    public final String getTitle() {
        return Extensions.localized(o0_2.F, "_2.1_Title");
    }

    @Override
    public final void onPinSaved() {
        ThumbUpFragment successDialog = o0_2.k(Extensions.localized(PinTexts.INSTANCE, "UpdatePin_SuccessMessage"), null, 6);
        // The action is attached before the dialog is shown; flag 0 marks this screen as the
        // caller.
        successDialog.pendingAction = new PinSuccessAction(successDialog, 0);
        Navigator.showDialog(this, successDialog);
    }
}
