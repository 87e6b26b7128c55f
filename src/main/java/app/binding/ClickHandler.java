package app.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A list row's tap: PreferencesDataStoreTask's action of this kind (10 opens a group's products,
 * 11 a product's summary) for the screen and the tapped item.
 */
public final class ClickHandler implements Function0<Unit> {
    public final PreferencesDataStoreTask task;

    public ClickHandler(Object screen, int kind, Object item) {
        // The task is made once, here; every tap runs that same task with the same screen and
        // item.
        this.task = new PreferencesDataStoreTask(screen, kind, item);
    }

    @Override
    public Unit invoke() {
        task.invoke();
        return Unit.INSTANCE;
    }
}
