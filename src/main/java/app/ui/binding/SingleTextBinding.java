package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds no references: both constructors accept their views and keep none of them.
 */
public final class SingleTextBinding implements t1.a_2 {

    /**
     * Accepts eight views, starting with an image view, and stores none of them.
     */
    public SingleTextBinding(ImageView imageView, TextView buttonView,
                             TextView labelView, TextView valueView,
                             TextView summaryView, TextView infoView,
                             TextView hintView, TextView footnoteView) {
    }

    /**
     * Accepts a root layout, a retry button, a progress bar and text views, and stores none of
     * them.
     */
    public SingleTextBinding(LinearLayout rootView, Button retryButton,
                             ProgressBar progressBar,
                             LinearLayout statusContainer, TextView titleText,
                             TextView messageText, TextView emailText,
                             TextView emailLabel) {
    }
}
