/*
 * Serves as the callback for the three login-state streams, with one class branching on caseIndex.
 * Case 0 turns an AuthStatus, via AuthStatusMapping, into navigation to the temporary PIN, terms
 * update or my-numbers screen. Case 1 shows an error dialog, and any other index toggles the
 * loading state of the login form.
 */
package agreement.loader;

import android.view.View;

import app.loader.FragmentArgs;
import app.navigation.Navigator;
import app.phone.MyNumbersFragment;
import app.refill.AuthStatus;
import app.refill.pin.TemporaryPinFragment;
import app.ui.base.BaseRecyclerFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

import dialog.ErrorDialog;

import kotlin.Pair;
import kotlin.Unit;

import se.obrotra.refill.presentation.view.LoadingButton;

import ui.information.TermsUpdateFragment;

public final class LoginResultHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction, it decides both the cast applied to invoke's argument and the branch
     * taken.
     */
    public final int caseIndex;
    public final LoginFragment fragment;

    public LoginResultHandler(LoginFragment loginFragment, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        LoginFragment fragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                {
                    AuthStatus status = (AuthStatus) value;
                    int mapped;
                    // A null status maps to -1, which matches neither case, so it takes the
                    // default my-numbers route.
                    if (status == null) {
                        mapped = -1;
                    } else {
                        // For example, ordinal 0 reads SWITCH_MAP[0] = 1 and leads to
                        // TemporaryPinFragment, while ordinal 1 reads 2 and leads to
                        // TermsUpdateFragment.
                        mapped = AuthStatusMapping.SWITCH_MAP[status.ordinal()];
                    }
                    BaseRecyclerFragment target;
                    if (mapped != 1) {
                        if (mapped != 2) {
                            // Unlike the other two outcomes, this one navigates to the root rather
                            // than pushing onto the current stack.
                            Navigator.navigateToRoot(fragment, new MyNumbersFragment());
                            return unit;
                        }
                        target = new TermsUpdateFragment();
                    } else {
                        target = new TemporaryPinFragment();
                        Pair[] args = new Pair[1];
                        // The PIN the user just typed is forwarded to the next screen under
                        // "arg_temporary_pin".
                        String text = fragment.getBinding().pinField.getText();
                        args[0] = new Pair("arg_temporary_pin", text);
                        FragmentArgs.putArguments(target, args);
                    }
                    Navigator.navigate(fragment, target);
                    return unit;
                }
            case 1:
                {
                    String errorMessage = (String) value;
                    Navigator.navigate(fragment, ErrorDialog.newInstance(errorMessage, null, 6));
                    return unit;
                }
            default:
                {
                    // The value must be a non-null Boolean, because unboxing null throws
                    // NullPointerException.
                    boolean loading = (Boolean) value;
                    LoadingButton loadingButton = fragment.getBinding().loginButton;
                    if (loading) {
                        loadingButton.showLoading();
                    } else {
                        loadingButton.hideLoading();
                    }
                    View forgotPinButton = fragment.getBinding().forgotPinButton;
                    // While loading, the forgot-PIN and register buttons are disabled so that no
                    // second action starts.
                    boolean enabled = !loading;
                    forgotPinButton.setEnabled(enabled);
                    fragment.getBinding().registerButton.setEnabled(enabled);
                    return unit;
                }
        }
    }
}
