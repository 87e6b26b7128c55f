package h3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.loader.FragmentArgs;

import kotlin.Pair;

/**
 * View look-up and fragment arguments (see app.loader.FragmentArgs).
 */
public final class h_2 {
    private h_2() {}

    /** The view with this id inside the root, or null. */
    public static View y(View root, int id) {
        return FragmentArgs.findChildViewById(root, id);
    }

    /** Puts the pairs into the fragment's arguments. */
    public static void r0(Fragment fragment, Pair[] args) {
        FragmentArgs.putArguments(fragment, args);
    }
}
