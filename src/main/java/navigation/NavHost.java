package navigation;

import app.navigation.BaseSingleActivity;
import app.navigation.Navigator;

/**
 * The activity a screen is shown in, as seen from that screen.
 */
public final class NavHost {
    public final BaseSingleActivity activity;

    public NavHost(BaseSingleActivity activity) {
        this.activity = activity;
    }

    public final NavScreen getTopScreen() {
        Navigator top = activity.findTopFragment();
        // This is null when the activity has no top fragment, and a new wrapper is built on every
        // call.
        return top == null ? null : new NavScreen(top);
    }
}
