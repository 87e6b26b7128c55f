package app.ui.binding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Keeps no views: both constructors ignore their arguments.
 */
public final class TextOnlyBinding implements t1.a_2 {

    public TextOnlyBinding(TextView textView) {
    }

    /**
     * Takes a card root and five order text views, and stores none of them.
     */
    public TextOnlyBinding(MaterialCardView root, TextView statusText,
                           TextView createdAtText, TextView addressText,
                           TextView totalText, TextView totalSecondaryText) {
    }
}
