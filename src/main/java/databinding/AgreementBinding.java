/*
 * Binds the agreement layout's views. bind looks up the phone field and the submit button under
 * the root with the private find helper, casts them, and passes them to the private constructor,
 * so an instance exists only when both views were found. getRoot returns the root it was bound to.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import fi.cyvalor.refill.android.R;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;

/**
 * The views of layout/fragment_agreement (agreement.AgreementFragment): the phone number field and
 * the continue button.
 */
public final class AgreementBinding implements ViewBinding {
    private final View rootView;
    public final UnderlineTextField tfPhone;
    public final LoadingButton continueButton;

    private AgreementBinding(View rootView,
                             UnderlineTextField tfPhone, LoadingButton continueButton) {
        this.rootView = rootView;
        this.tfPhone = tfPhone;
        this.continueButton = continueButton;
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static AgreementBinding bind(View rootView) {
        // The field is looked up before the button, so when both are missing the exception names
        // tf_phone. The button's id is btn_submit, although its field is continueButton.
        return new AgreementBinding(rootView, (UnderlineTextField) find(rootView, R.id.tf_phone), (LoadingButton) find(rootView, R.id.btn_submit));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
