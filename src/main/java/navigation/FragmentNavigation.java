package navigation;

import app.navigation.BaseSingleActivity;
import app.ui.base.BaseRecyclerFragment;

/**
 * Shows a root screen in the activity (BaseSingleActivity.setupNavigation).
 */
public final class FragmentNavigation {
    private FragmentNavigation() {}

    public static void show(BaseSingleActivity activity, BaseRecyclerFragment fragment) {
        BaseSingleActivity.setupNavigation(activity, fragment);
    }
}
