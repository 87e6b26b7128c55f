package uibinding;

import android.widget.Button;
import android.widget.TextView;

/**
 * The settings sheet (fragment_settings_bottom_sheet): its six buttons and title.
 */
public final class ButtonGridBinding implements t1.a_2 {
    public final Button btnCancel;
    public final Button btnDeleteAccount;
    public final Button btnLogOut;
    public final Button btnPaymentCard;
    public final Button btnPrivacyPolicy;
    public final Button btnReceipt;
    public final TextView title;

    public ButtonGridBinding(Button btnCancel, Button btnDeleteAccount, Button btnLogOut, Button btnPaymentCard,
                             Button btnPrivacyPolicy, Button btnReceipt, TextView title) {
        this.btnCancel = btnCancel;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnLogOut = btnLogOut;
        this.btnPaymentCard = btnPaymentCard;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnReceipt = btnReceipt;
        this.title = title;
    }
}
