package debug;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action of the build details dialog's OK button. This build has no debug menu, so OK only
 * closes the dialog.
 */
public final class DebugMenu implements Function0<Unit> {
    /**
     * One shared, stateless instance. invoke does nothing, so OK only closes the dialog.
     */
    public static final DebugMenu INSTANCE = new DebugMenu();

    private DebugMenu() {}

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
