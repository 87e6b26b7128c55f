package actions;

import dialog.ConfirmListener;

/**
 * What the confirm dialog's yes button does (dialog.ClickHandler runs it): kind 16 deletes the
 * number of an AddEditNumberFragment, 17 the automatic top-up of an ElmeLinFragment, 18 the payment
 * card of an ExistingPaymentCardFragment, any other kind the account of a CustomerViewModel;
 * target is that screen.
 */
public final class DialogAction implements ConfirmListener {
    /**
     * Picks what the yes button deletes: 16 a number, 17 an automatic top-up, 18 a card, anything
     * else the account.
     */
    public final int kind;
    /**
     * The screen the kind names; dialog.ClickHandler acts on it.
     */
    public final Object target;

    public DialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
