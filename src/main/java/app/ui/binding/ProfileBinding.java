/*
 * Binds a layout of a button, a LinearLayout, an image and three text views under a
 * ConstraintLayout root. bind resolves the six children by resource id one at a time and throws a
 * NullPointerException naming the first one absent. Otherwise it passes them with the cast root to
 * the constructor, which stores them in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button saveButton;

    public final LinearLayout container;

    public final ImageView avatar;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView bioText;

    /**
     * Parameters run button, image, layout, then texts, while the fields are declared container
     * before avatar. Each argument is assigned by name, so callers must follow this parameter
     * order, not the field order.
     */
    public ProfileBinding(ConstraintLayout rootView, Button saveButton,
            ImageView avatar,
            LinearLayout container,
            TextView nameText,
            TextView emailText,
            TextView bioText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.container = container;
        this.avatar = avatar;
        this.nameText = nameText;
        this.emailText = emailText;
        this.bioText = bioText;
    }

    /**
     * Never returns a partly filled binding: either all six views are found or it throws.
     */
    public static ProfileBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int missingId = 2131361931;
        // If a view found under this id is not a Button, the cast throws ClassCastException
        // instead of returning null.
        Button saveButton = (Button) ViewBindings.findChildViewById(view, 2131361931);
        if (saveButton != null) {
            missingId = 2131361980;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131361980);
            if (container != null) {
                // The image view is looked up third, after the container, yet passed to the
                // constructor before it.
                missingId = 2131362108;
                ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, 2131362108);
                if (avatar != null) {
                    missingId = 2131362389;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362389);
                    if (nameText != null) {
                        missingId = 2131362427;
                        TextView emailText = (TextView) ViewBindings.findChildViewById(view, 2131362427);
                        if (emailText != null) {
                            missingId = 2131362437;
                            TextView bioText = (TextView) ViewBindings.findChildViewById(view, 2131362437);
                            if (bioText != null) {
                                // the root view must be a ConstraintLayout
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                // The arguments follow the constructor's order: avatar third,
                                // container fourth.
                                return new ProfileBinding(rootLayout, saveButton, avatar, container, nameText, emailText,
                                        bioText);
                            }
                        }
                    }
                }
            }
        }

        // When the button and container are found but the image is not, missingId is 2131362108
        // here, and its resource name goes into the message.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
