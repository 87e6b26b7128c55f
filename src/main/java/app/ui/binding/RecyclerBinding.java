package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements t1.a_2 {

    /**
     * This is the only view held, the list itself.
     */
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
