/*
 * Holds direct references to the views of one inflated information screen, so a fragment reads its
 * buttons, checkbox, containers and texts as fields instead of looking them up. The constructor
 * only stores the views, and getRoot returns the ConstraintLayout that the fragment shows.
 */
package uibinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The information screen (fragment_information): two buttons, a checkbox, containers, icon, texts.
 */
public final class CheckboxFormBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRoot can return it without a cast.
     */
    private final ConstraintLayout rootView;
    public final Button confirmButton;
    public final Button declineButton;
    public final MaterialCheckBox checkbox;
    public final LinearLayout formContainer;
    public final ImageView icon;
    public final LinearLayout bottomContainer;
    public final TextView header;
    public final TextView title;
    public final TextView message;

    /**
     * Takes the views in field order and assigns each one unchanged; nothing is checked, so a null
     * view passes straight through to its field.
     */
    public CheckboxFormBinding(ConstraintLayout rootView,
                               Button confirmButton, Button declineButton, MaterialCheckBox checkbox,
                               LinearLayout formContainer, ImageView icon, LinearLayout bottomContainer,
                               TextView header, TextView title, TextView message) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.declineButton = declineButton;
        this.checkbox = checkbox;
        this.formContainer = formContainer;
        this.icon = icon;
        this.bottomContainer = bottomContainer;
        this.header = header;
        this.title = title;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
