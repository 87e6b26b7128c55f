package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root FrameLayout, an action button, the ConstraintLayout inside the root and a list.
 */
public final class ActionListBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final Button actionButton;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    /**
     * contentLayout is the ConstraintLayout inside the root (content_layout).
     */
    public ActionListBinding(FrameLayout rootView, Button actionButton, ConstraintLayout contentLayout,
                             RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
