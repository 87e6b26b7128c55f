package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the root layout, a card, a content frame inside it and a list.
 */
public final class CardListBinding implements t1.a_2 {

    public final ConstraintLayout rootLayout;

    public final MaterialCardView cardView;

    public final FrameLayout contentFrame;

    public final RecyclerView recyclerView;

    /**
     * All four views are stored unchanged. The root type is fixed as ConstraintLayout.
     */
    public CardListBinding(ConstraintLayout rootLayout, MaterialCardView cardView, FrameLayout contentFrame,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
    }
}
