package binding;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The creation extras of an activity's view model: the given producer's when there is one (kind
 * 6), else the activity's defaults.
 */
public final class ActivityExtrasProducer implements Function0<Object> {
    public final Function0<?> extrasProducer;
    public final int kind;
    public final ComponentActivity activity;

    public ActivityExtrasProducer(Function0<?> extrasProducer, int kind, ComponentActivity activity) {
        this.extrasProducer = extrasProducer;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // A null producer, or one that returns null, falls back to the activity's default creation
        // extras.
        Object extras = extrasProducer != null ? extrasProducer.invoke() : null;
        return extras != null ? extras : activity.getDefaultViewModelCreationExtras();
    }
}
