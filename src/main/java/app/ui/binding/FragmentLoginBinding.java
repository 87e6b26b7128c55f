/*
 * Holds the log-in screen's views as typed fields so the screen's code reaches them without
 * looking each one up; the constructor stores each view once, and getRoot hands back the scroll
 * view that holds the whole screen.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;

/**
 * The log-in screen (fragment_login, root ScrollView), in the order app.refill.product
 * BindingFactory kind 11 finds its views.
 */
public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, as ViewBinding requires.
     */
    private final ScrollView rootView;
    public final Button forgotPinButton;
    public final Button registerButton;
    public final LoadingButton loginButton;
    public final UnderlineTextField mobileNumberField;
    public final UnderlineTextField pinField;
    public final TextView infoAlreadyAccount;
    public final TextView infoRegisterAccount;

    /**
     * The arguments are positional and several share a type, so swapping two of the same kind (the
     * two buttons, the two text fields or the two info texts) still compiles but binds the wrong
     * view.
     */
    public FragmentLoginBinding(ScrollView rootView,
                                Button forgotPinButton, Button registerButton, LoadingButton loginButton,
                                UnderlineTextField mobileNumberField, UnderlineTextField pinField,
                                TextView infoAlreadyAccount, TextView infoRegisterAccount) {
        this.rootView = rootView;
        this.forgotPinButton = forgotPinButton;
        this.registerButton = registerButton;
        this.loginButton = loginButton;
        this.mobileNumberField = mobileNumberField;
        this.pinField = pinField;
        this.infoAlreadyAccount = infoAlreadyAccount;
        this.infoRegisterAccount = infoRegisterAccount;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
