/*
 * Result callbacks for CardNotSavedTopupFragment, which passes variants 0 and 1 to
 * Extensions.observeState for its view model's state. Variant 0 receives a SuccessfulOrder, copies
 * the fragment's top-up data with that order attached and opens SuccessfulTopUpFragment. Every
 * other variant receives an error message string and opens an ErrorDialog over the fragment. Both
 * paths return Unit, as Function1 requires.
 */
package app.refill.product;

import app.topup.TopUpArguments;

import runtime.NullChecks;

import kotlin.Pair;
import kotlin.Unit;


import app.loader.FragmentArgs;

import kotlin.jvm.functions.Function1;

import app.navigation.Navigator;

import app.topup.review.SuccessfulTopUpFragment;

import kotlin.jvm.internal.Lambda;

import dialog.ErrorDialog;

import app.topup.SuccessfulOrder;
import app.topup.TopUpData;

public final class CardNotSavedResultHandler extends Lambda implements Function1 {
    public final int variant;
    public final CardNotSavedTopupFragment fragment;

    public CardNotSavedResultHandler(CardNotSavedTopupFragment cardNotSavedTopupFragment, int variant) {
        super(1);
        this.variant = variant;
        this.fragment = cardNotSavedTopupFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TopUpData topUpData;
        switch (this.variant) {
            case 0:
                // An argument that is not a SuccessfulOrder fails at this cast with
                // ClassCastException.
                SuccessfulOrder order = (SuccessfulOrder) obj;
                CardNotSavedTopupFragment cardNotSavedTopupFragment = this.fragment;
                SuccessfulTopUpFragment successfulTopUpFragment = new SuccessfulTopUpFragment();
                Pair[] args = new Pair[1];
                // Mask 63 keeps every field except the last one, which is set to the order; a
                // missing top-up data is passed on as null.
                TopUpData current = TopUpArguments.topUpData(cardNotSavedTopupFragment);
                if (current != null) {
                    topUpData = TopUpData.copy(current, null, null, null, false, order, 63);
                } else {
                    topUpData = null;
                }
                // This is the same key ElmeLinQuestionFragment.navigateToPayment uses when it
                // passes top-up data forward.
                args[0] = new Pair("arg_top_up_data", topUpData);
                FragmentArgs.putArguments(successfulTopUpFragment, args);
                Navigator.navigate(cardNotSavedTopupFragment, successfulTopUpFragment);
                return Unit.INSTANCE;
            // Every variant other than 0 treats its argument as the error message, so an argument
            // that is not a String fails at the cast.
            default:
                String errorMessage = (String) obj;
                NullChecks.checkNotNullParameter("errorMessage", errorMessage);
                Navigator.navigate(this.fragment, ErrorDialog.newInstance(errorMessage, null, 6));
                return Unit.INSTANCE;
        }
    }
}
