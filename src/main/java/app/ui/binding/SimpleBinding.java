/*
 * Binds a ConstraintLayout root holding a button and a label. bind finds both by resource id and
 * throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleBinding implements ViewBinding {

    /**
     * Public, so callers can reach the root directly as well as through getRoot.
     */
    public final ConstraintLayout rootLayout;

    public final Button button;

    public final TextView label;

    public SimpleBinding(ConstraintLayout rootLayout, Button button, TextView label) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.label = label;
    }

    /**
     * Both children are required. If the button is found but the label is not, the exception names
     * 2131362390.
     */
    public static SimpleBinding bind(View root) {
        // id of the view being looked up, reported if it is missing
        int missingId = 2131361931;
        Button button = (Button) ViewBindings.findChildViewById(root, 2131361931);
        if (button != null) {
            missingId = 2131362390;
            TextView label = (TextView) ViewBindings.findChildViewById(root, 2131362390);
            if (label != null) {
                // The root is cast inline, so a root that is not a ConstraintLayout throws
                // ClassCastException here.
                return new SimpleBinding((ConstraintLayout) root, button, label);
            }
        }

        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
