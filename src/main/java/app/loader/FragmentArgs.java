package app.loader;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Pair;

import app.ui.base.BaseRecyclerFragment;

import content.RefreshType;

/**
 * Fragment arguments and list, menu and transition calls shared by the screens.
 */
public final class FragmentArgs {
    /**
     * Static helpers only; no instance is ever made.
     */
    private FragmentArgs() {}

    /** Lists the screen's rows again (at once). */
    public static void refresh(BaseRecyclerFragment fragment) {
        // A full relist of every row, run at once.
        fragment.requestRefresh(RefreshType.ALL, false, null);
    }

    /** The fragment's string argument of the key, or null. */
    public static String getString(Fragment fragment, String key) {
        Bundle arguments = fragment.getArguments();
        return arguments != null ? arguments.getString(key) : null;
    }

    /** Adds the pairs to the fragment's arguments (made when it has none). */
    public static void putArguments(Fragment fragment, Pair[] args) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            // A fragment with no arguments gets a new Bundle. Otherwise its old keys stay, and a
            // pair with the same key overwrites that key.
            arguments = new Bundle();
        }
        arguments.putAll(BundleKt.bundleOf(args));
        // Set back even when the bundle is the fragment's own. setArguments throws once the
        // fragment's state is saved, so call this before the fragment is shown.
        fragment.setArguments(arguments);
    }

    /** Redraws the options menu of the fragment's activity. */
    public static void invalidate(Fragment fragment) {
        fragment.requireActivity().invalidateOptionsMenu();
    }

    /** The screen's list is ready: its postponed enter transition runs. */
    public static void dispatchPendingNavigation(Fragment fragment) {
        // It has an effect only if the fragment postponed its enter transition.
        fragment.startPostponedEnterTransition();
    }
}
