/*
 * Binds a form layout. bind takes an inflated root, looks up six required child views by resource
 * id, and hands them with the root to the constructor, whose public final fields callers then use.
 * The lookups run one after another, and the first missing view stops the chain and becomes a
 * NullPointerException naming its id. The constructor can also be called directly with views
 * already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;

/** Form with an underline text field, a check box, two text views and a loading button. */
public final class CheckoutFormBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final LoadingButton submitButton;

    public final MaterialCheckBox termsCheckBox;

    public final LinearLayout container;

    public final UnderlineTextField emailField;

    public final TextView titleText;

    public final TextView footerText;

    public CheckoutFormBinding(ConstraintLayout rootView, LoadingButton submitButton,
                               MaterialCheckBox termsCheckBox,
                               LinearLayout container,
                               UnderlineTextField emailField,
                               TextView titleText,
                               TextView footerText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.termsCheckBox = termsCheckBox;
        this.container = container;
        this.emailField = emailField;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    /**
     * Every one of the six views is required, so any absent id fails the whole bind rather than
     * yielding a partial binding.
     */
    public static CheckoutFormBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int missingId = 2131361929;
        // findChildViewById searches the view's children for the id and returns null when none
        // matches. The cast throws ClassCastException if the view it finds has another type.
        LoadingButton submitButton = (LoadingButton) ViewBindings.findChildViewById(view, 2131361929);
        if (submitButton != null) {
            // missingId is advanced before each lookup so it names the view being sought. If the
            // button is found but the check box is not, the exception reports 2131361961.
            missingId = 2131361961;
            MaterialCheckBox termsCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, 2131361961);
            if (termsCheckBox != null) {
                missingId = 2131361981;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131361981);
                if (container != null) {
                    missingId = 2131362370;
                    UnderlineTextField emailField = (UnderlineTextField) ViewBindings.findChildViewById(view, 2131362370);
                    if (emailField != null) {
                        missingId = 2131362392;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362392);
                        if (titleText != null) {
                            missingId = 2131362412;
                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131362412);
                            if (footerText != null) {
                                // the root view must be a ConstraintLayout
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                // Reached only when all six lookups succeeded, so no field of the
                                // result is null.
                                return new CheckoutFormBinding(rootLayout, submitButton, termsCheckBox,
                                        container, emailField, titleText, footerText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
