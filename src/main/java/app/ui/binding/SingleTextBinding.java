package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only its root view: both constructors accept their views and keep none of the others.
 */
public final class SingleTextBinding implements ViewBinding {

    private final View rootView;

    /**
     * Accepts the root and eight views, starting with an image view, and stores only the root.
     */
    public SingleTextBinding(View rootView,
                             ImageView imageView, TextView buttonView,
                             TextView labelView, TextView valueView,
                             TextView summaryView, TextView infoView,
                             TextView hintView, TextView footnoteView) {
        this.rootView = rootView;
    }

    /**
     * Accepts a root layout, a retry button, a progress bar and text views, and stores only the
     * root.
     */
    public SingleTextBinding(LinearLayout rootView, Button retryButton,
                             ProgressBar progressBar,
                             LinearLayout statusContainer, TextView titleText,
                             TextView messageText, TextView emailText,
                             TextView emailLabel) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
