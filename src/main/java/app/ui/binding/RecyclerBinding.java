/*
 * Wraps a layout whose root is itself a RecyclerView, so the one field and getRoot return the same
 * view.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }
}
