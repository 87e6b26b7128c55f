package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an action button, the root ConstraintLayout and a list.
 */
public final class ActionListBinding implements t1.a_2 {

    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    /**
     * The root layout is passed in rather than looked up.
     */
    public ActionListBinding(Button actionButton, ConstraintLayout rootLayout,
                             RecyclerView recyclerView) {
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
