/*
 * Holds a ConstraintLayout root with a FrameLayout, a RecyclerView and a text view, all given by
 * the caller and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FrameLayout frame;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    /**
     * Each argument goes to the field of the same name, following the declaration order.
     */
    public FrameRecyclerBinding(ConstraintLayout rootView,
                                FrameLayout frame, RecyclerView recyclerView, TextView emptyText) {
        this.rootView = rootView;
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
