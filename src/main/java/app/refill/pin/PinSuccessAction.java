/*
 * A Kotlin zero-argument callback stored on a success dialog. Invoking it navigates from that
 * dialog to a new MyNumbersFragment and returns Unit. The flag is 0 from TemporaryPinFragment and
 * 1 from PinCodeFragment, but every flag value takes the same path.
 */
package app.refill.pin;

import app.navigation.Navigator;

import app.phone.MyNumbersFragment;

import ui.information.InformationFragment;
import ui.information.ThumbUpFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PinSuccessAction extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (flag) {
            case 0:
                navigateToMyNumbers();
                return unit;
            default:
                navigateToMyNumbers();
                return unit;
        }
    }

    // Both variants lead from the success dialog to the numbers screen.
    public final void navigateToMyNumbers() {
        switch (flag) {
            case 0:
                Navigator.navigate(dialog, new MyNumbersFragment());
                return;
            default:
                Navigator.navigate(dialog, new MyNumbersFragment());
                return;
        }
    }

    /**
     * The dialog this action was created for is the source of the navigation.
     */
    public final InformationFragment dialog;

    public final int flag;

    public PinSuccessAction(ThumbUpFragment dialog, int flag) {
        // An arity of 0 matches Function0.
        super(0);
        this.flag = flag;
        this.dialog = dialog;
    }
}
