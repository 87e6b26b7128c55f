package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Keeps only its root view: both constructors ignore the other arguments.
 */
public final class TextOnlyBinding implements ViewBinding {

    private final View rootView;

    /**
     * Takes a text view that is the layout's root.
     */
    public TextOnlyBinding(TextView textView) {
        this.rootView = textView;
    }

    /**
     * Takes a card root and five order text views, and stores only the root.
     */
    public TextOnlyBinding(MaterialCardView root, TextView statusText,
                           TextView createdAtText, TextView addressText,
                           TextView totalText, TextView totalSecondaryText) {
        this.rootView = root;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
