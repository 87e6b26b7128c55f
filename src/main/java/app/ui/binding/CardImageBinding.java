package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Of the six views passed in, only one is kept.
 */
public final class CardImageBinding implements t1.a_2 {

    public final ImageView image;

    public CardImageBinding(MaterialCardView root, ImageView orderIcon, ImageView topIcon,
                            TextView nameText, TextView infoText, TextView emailText) {
        // The order icon becomes the exposed image. The root, top icon and texts are dropped.
        this.image = orderIcon;
    }
}
