package app.refill.product;

import app.topup.TopUpArguments;

import runtime.NullChecks;

import kotlin.Pair;
import kotlin.Unit;

import errors.ErrorCodes;

import app.loader.FragmentArgs;

import kotlin.jvm.functions.Function1;

import app.navigation.Navigator;

import app.topup.review.SuccessfulTopUpFragment;

import kotlin.jvm.internal.Lambda;

import dialog.ErrorDialog;

import app.topup.SuccessfulOrder;
import app.topup.TopUpData;

/**
 * Callback pair for the card-not-saved view model: variant 0 handles success, any other variant
 * handles an error message.
 */
public final class CardNotSavedResultHandler extends Lambda implements Function1 {
    public final int variant;
    public final CardNotSavedTopupFragment fragment;

    public CardNotSavedResultHandler(CardNotSavedTopupFragment cardNotSavedTopupFragment, int i) {
        super(1);
        this.variant = i;
        this.fragment = cardNotSavedTopupFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TopUpData topUpDataCopy$default2;
        switch (this.variant) {
            case 0:
                SuccessfulOrder topUpBuilder = (SuccessfulOrder) obj;
                CardNotSavedTopupFragment cardNotSavedTopupFragment = this.fragment;
                SuccessfulTopUpFragment successfulTopUpFragment = new SuccessfulTopUpFragment();
                Pair[] bundleArgArr = new Pair[1];
                // Mask 63 keeps every field except the last one, which is set to the builder; a
                // missing top-up data is passed on as null.
                TopUpData topUpDataW = TopUpArguments.topUpData(cardNotSavedTopupFragment);
                if (topUpDataW != null) {
                    topUpDataCopy$default2 = TopUpData.copy$default(topUpDataW, null, null, null, false, topUpBuilder, 63);
                } else {
                    topUpDataCopy$default2 = null;
                }
                bundleArgArr[0] = new Pair("arg_top_up_data", topUpDataCopy$default2);
                FragmentArgs.putArguments(successfulTopUpFragment, bundleArgArr);
                Navigator.navigate(cardNotSavedTopupFragment, successfulTopUpFragment);
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                // The error message must be non-null before it is turned into an error screen.
                NullChecks.checkNotNullParameter("errorMessage", str);
                int code = ErrorCodes.code;
                CardNotSavedTopupFragment cardNotSavedTopupFragment2 = this.fragment;
                Navigator.navigate(cardNotSavedTopupFragment2, ErrorDialog.newInstance(str, null, 6));
                return Unit.INSTANCE;
        }
    }
}
