package screens;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * What StartActivity's view model is made from: 0 the activity's view model factory, 1 its view
 * model store.
 */
public final class StartViewModelProducer implements Function0<Object> {
    public final ComponentActivity activity;
    public final int kind;

    public StartViewModelProducer(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 gives the view model store.
        return kind == 0 ? activity.getDefaultViewModelProviderFactory() : activity.getViewModelStore();
    }
}
