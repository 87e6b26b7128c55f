/*
 * Binds a FrameLayout root holding a ScrollView and two text views. bind looks the three children
 * up by resource id in order and builds the binding when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Layout with a scroll view and two text views. */
public final class ScrollTextBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final TextView bodyText;

    public ScrollTextBinding(FrameLayout rootView,
                             ScrollView scrollView, TextView titleText, TextView bodyText) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * The FrameLayout cast happens only after all three children are found, so a root of the wrong
     * type shows up as ClassCastException, not as a missing-view error.
     */
    public static ScrollTextBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int missingId = 2131361984;
        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131361984);
        if (scrollView != null) {
            missingId = 2131362404;
            // If the scroll view exists but this text view does not, the message names 2131362404.
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362404);
            if (titleText != null) {
                missingId = 2131362436;
                TextView bodyText = (TextView) ViewBindings.findChildViewById(view, 2131362436);
                if (bodyText != null) {
                    // the root view must be a FrameLayout
                    FrameLayout rootLayout = (FrameLayout) view;
                    return new ScrollTextBinding(rootLayout, scrollView, titleText, bodyText);
                }
            }
        }

        // getResourceName throws Resources.NotFoundException if missingId is not a resource of
        // this view's Resources.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
