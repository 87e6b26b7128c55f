package callbacks;

import app.navigation.Navigator;

import databinding.PhoneBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import phone.StateFragment;

/**
 * Receives the state picked in a StateFragment for the phone screen and closes the sheet.
 */
public final class SheetCallback implements Function1<Object, Unit> {
    public final PhoneBinding binding;
    public final StateFragment sheet;
    public final Navigator screen;
    public final int kind;

    public SheetCallback(PhoneBinding binding, StateFragment sheet, Navigator screen, int kind) {
        this.binding = binding;
        this.sheet = sheet;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object state) {
        // Dismisses the sheet for any state, null included, and returns Unit as Function1
        // requires.
        sheet.dismiss();
        return Unit.INSTANCE;
    }
}
