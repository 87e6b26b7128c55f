/*
 * Carries a ConstraintLayout root, a card, a frame and a RecyclerView built elsewhere, and gives
 * them back through public final fields.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding implements ViewBinding {

    /**
     * Public, unlike the private root of most other bindings here, and also what getRoot returns.
     */
    public final ConstraintLayout rootLayout;

    public final MaterialCardView cardView;

    public final FrameLayout contentFrame;

    public final RecyclerView recyclerView;

    /**
     * Keeps each argument unchecked, so a null argument stays null in its field.
     */
    public CardListBinding(ConstraintLayout rootLayout, MaterialCardView cardView, FrameLayout contentFrame,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
