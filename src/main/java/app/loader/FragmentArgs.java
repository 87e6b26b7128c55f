package app.loader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import app.ui.base.BaseRecyclerFragment;

import content.RefreshType;

/**
 * View look-ups and fragment arguments shared by the screens.
 */
public final class FragmentArgs {
    private FragmentArgs() {}

    /** The first view with this id among the root's children (depth first), or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** Lists the screen's rows again (at once). */
    public static void refresh(BaseRecyclerFragment fragment) {
        fragment.requestRefresh(RefreshType.ALL, false, null);
    }

    /** The fragment's string argument of the key, or null. */
    public static String getString(Fragment fragment, String key) {
        Bundle arguments = fragment.getArguments();
        return arguments != null ? arguments.getString(key) : null;
    }

    public static String getStringArg(Fragment fragment, String key) {
        return getString(fragment, key);
    }

    /** Adds the pairs to the fragment's arguments (made when it has none). */
    public static void putArguments(Fragment fragment, Pair[] args) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putAll(BundleKt.bundleOf(args));
        fragment.setArguments(arguments);
    }

    public static void applyArgs(Fragment fragment, Pair[] args) {
        putArguments(fragment, args);
    }

    /** Redraws the options menu of the fragment's activity. */
    public static void invalidate(Fragment fragment) {
        fragment.requireActivity().invalidateOptionsMenu();
    }

    /** A value made by the initializer on first read (kotlin's lazy, in the given mode). */
    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** The screen's list is ready: its postponed enter transition runs. */
    public static void dispatchPendingNavigation(Fragment fragment) {
        fragment.startPostponedEnterTransition();
    }

    public static void putArgs(Fragment fragment, Pair[] args) {
        putArguments(fragment, args);
    }

    public static void attachArgs(Fragment fragment, Pair[] args) {
        putArguments(fragment, args);
    }

    public static void withArguments(Fragment fragment, Pair[] args) {
        putArguments(fragment, args);
    }
}
