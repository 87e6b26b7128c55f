/*
 * Binds the number detail layout. bind finds the groups list, throws if it is absent, and
 * otherwise wraps it together with the root; getRoot returns that root.
 */
package fi.cyvalor.refill.android.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fi.cyvalor.refill.android.R;

/**
 * The views of layout/fragment_my_number_detail (a number's details: one list).
 */
public final class FragmentMyNumberDetailBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvGroups;

    private FragmentMyNumberDetailBinding(View rootView, RecyclerView rvGroups) {
        this.rootView = rootView;
        this.rvGroups = rvGroups;
    }

    public View getRoot() {
        return rootView;
    }

    /** Throws NullPointerException when the layout lacks the list. */
    public static FragmentMyNumberDetailBinding bind(View rootView) {
        // Uses View.findViewById, which also matches the root itself. The other bindings use
        // ViewBindings.findChildViewById, which searches only children.
        RecyclerView rvGroups = rootView.findViewById(R.id.rv_groups);
        if (rvGroups == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_groups)));
        }
        return new FragmentMyNumberDetailBinding(rootView, rvGroups);
    }
}
