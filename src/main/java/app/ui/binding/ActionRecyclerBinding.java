package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a button, the root ConstraintLayout and a RecyclerView.
 */
public final class ActionRecyclerBinding implements t1.a_2 {

    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    /**
     * The root layout is passed in explicitly. It is not derived from the other views.
     */
    public ActionRecyclerBinding(Button actionButton,
            ConstraintLayout rootLayout,
            RecyclerView recyclerView) {
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
