/*
 * Holds direct references to the views of one inflated settings sheet, so the sheet's code reaches
 * each button and the title as a field instead of looking it up; getRoot hands back the root
 * layout to attach.
 */
package uibinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The settings sheet (fragment_settings_bottom_sheet): its six buttons and title.
 */
public final class ButtonGridBinding implements ViewBinding {
    /**
     * Kept private because ViewBinding exposes the root only through getRoot.
     */
    private final LinearLayout rootView;
    public final Button btnCancel;
    public final Button btnDeleteAccount;
    public final Button btnLogOut;
    public final Button btnPaymentCard;
    public final Button btnPrivacyPolicy;
    public final Button btnReceipt;
    public final TextView title;

    /**
     * Only stores the views it is given, with no lookup or null check, so the caller must pass
     * views from the same layout.
     */
    public ButtonGridBinding(LinearLayout rootView,
                             Button btnCancel, Button btnDeleteAccount, Button btnLogOut, Button btnPaymentCard,
                             Button btnPrivacyPolicy, Button btnReceipt, TextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnLogOut = btnLogOut;
        this.btnPaymentCard = btnPaymentCard;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnReceipt = btnReceipt;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
