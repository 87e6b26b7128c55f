package navigation;

import androidx.fragment.app.FragmentManager;

import app.navigation.Navigator;

/**
 * The top screen of a host: its lifecycle state (7 when resumed), its fragment manager, and close.
 */
public final class NavScreen {
    public final Navigator screen;
    public final int lifecycleState;
    public final FragmentManager fragmentManager;

    public NavScreen(Navigator screen) {
        this.screen = screen;
        // The state is a snapshot taken at construction and does not follow later lifecycle
        // changes.
        this.lifecycleState = screen.isResumed() ? 7 : 0;
        this.fragmentManager = screen.isAdded() ? screen.getParentFragmentManager() : null;
    }

    public final void close() {
        // The screen must have been added when this was built; otherwise fragmentManager is null
        // and this throws.
        fragmentManager.popBackStack();
    }
}
