package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a frame, a list and a text shown alongside the list.
 */
public final class FrameRecyclerBinding implements t1.a_2 {

    public final FrameLayout frame;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    /**
     * Stores the arguments in the same order as the fields.
     */
    public FrameRecyclerBinding(FrameLayout frame, RecyclerView recyclerView, TextView emptyText) {
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
