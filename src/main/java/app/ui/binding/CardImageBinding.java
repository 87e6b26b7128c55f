package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Of the six views passed in, only the root and one more are kept.
 */
public final class CardImageBinding implements ViewBinding {

    private final MaterialCardView rootView;

    public final ImageView image;

    public CardImageBinding(MaterialCardView root, ImageView orderIcon, ImageView topIcon,
                            TextView nameText, TextView infoText, TextView emailText) {
        this.rootView = root;
        // The order icon becomes the exposed image. The top icon and texts are dropped.
        this.image = orderIcon;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
