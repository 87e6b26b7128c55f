/*
 * Binds a layout from an inflated root. bind looks up six child views by resource id in a fixed
 * order and stops at the first one missing, throwing a NullPointerException that names it.
 * Otherwise it builds the binding from the root and four of those views. Callers then read the
 * avatar, container, list and title through public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView avatar;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public FeedBinding(ConstraintLayout rootView, ImageView avatar,
                       LinearLayout container,
                       RecyclerView recyclerView,
                       TextView titleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * All six ids must resolve for bind to return. The root must also be a ConstraintLayout, or
     * the cast throws ClassCastException.
     */
    public static FeedBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int missingId = 2131361982;
        // This ConstraintLayout must exist for bind to succeed. It is not passed on, and the
        // container field is filled from the LinearLayout looked up later.
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361982);
        if (container != null) {
            missingId = 2131362077;
            // The Guideline is likewise required for bind to succeed but is not passed to the
            // constructor.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131362077);
            if (guideline != null) {
                missingId = 2131362108;
                ImageView orderIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362108);
                if (orderIcon != null) {
                    missingId = 2131362123;
                    // This LinearLayout becomes the container field.
                    LinearLayout lastOrder = (LinearLayout) ViewBindings.findChildViewById(view, 2131362123);
                    if (lastOrder != null) {
                        missingId = 2131362265;
                        // If this list is absent while the four earlier views exist, missingId
                        // holds 2131362265, and that is the id named in the exception.
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362265);
                        if (recyclerView != null) {
                            missingId = 2131362410;
                            TextView welcomeText = (TextView) ViewBindings.findChildViewById(view, 2131362410);
                            if (welcomeText != null) {
                                // the root view must be a ConstraintLayout
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                // After the root, the constructor's order is icon, layout, list,
                                // text, matching the fields avatar, container, recyclerView and
                                // titleText.
                                return new FeedBinding(rootLayout, orderIcon, lastOrder,
                                        recyclerView, welcomeText);
                            }
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null; missingId still holds the id set just before
        // that lookup.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
