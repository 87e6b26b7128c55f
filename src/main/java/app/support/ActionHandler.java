package app.support;

import android.os.Bundle;

import agreement.loader.LoginFragment;

import app.navigation.Navigator;
import app.refill.product.ProductDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;

/**
 * A no-argument action of a screen; kind selects it, and owner must be the screen that kind
 * casts it to.
 */
public final class ActionHandler implements Function0<Unit> {
    /**
     * kind selects the action in invoke, and owner must be a Fragment for every kind.
     */
    public final int kind;
    public final Object owner;

    public ActionHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 15: {
                // The summary row's product picture: the product's info screen, for the same
                // top-up selection (the summary's arguments).
                Fragment summary = (Fragment) owner;
                ProductDetailsFragment info = new ProductDetailsFragment();
                Bundle arguments = summary.getArguments();
                // A copy is passed so the info screen cannot change the summary's Bundle. With no
                // arguments it gets an empty Bundle, never null.
                info.setArguments(arguments == null ? new Bundle() : new Bundle(arguments));
                Navigator.navigate(summary, info);
                return Unit.INSTANCE;
            }
            // Every kind other than 15 ends up here.
            default:
                // 16: the account is deleted and its message closed: back to the log-in screen.
                Navigator.navigateToRoot((Fragment) owner, new LoginFragment());
                return Unit.INSTANCE;
        }
    }
}
