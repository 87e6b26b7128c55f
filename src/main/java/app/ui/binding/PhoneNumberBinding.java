package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout/item_number_bucket that PhoneNumberItem shows or hides after binding: the
 * balances and buckets (balanceSection), the no-permission notice (permissionSection, with its
 * message and retry button), and the minutes, messages and combo data rows.
 */
public final class PhoneNumberBinding {
    public final View balanceSection;
    public final View permissionSection;
    public final TextView permissionMessage;
    public final Button retryButton;
    public final View minutesRow;
    public final TextView minutesValue;
    // The minutes row has no icon in this layout
    public final View minutesIcon;
    public final View smsRow;
    public final TextView smsValue;
    public final TextView dataValue;

    /** The card's views in lookup order (PhoneNumberItem.bind). */
    public PhoneNumberBinding(TextView accountExpiryTitle, TextView accountExpiryValue, TextView balanceTitle,
            ConstraintLayout noPermissionNotice, Button retryButton, TextView permissionMessage, TextView balanceValue,
            TextView bonusTitle, TextView bonusValue, TextView bonusPointsTitle, TextView bonusPointsValue,
            Button editButton, View comboDivider, TextView comboExpiryTitle, TextView comboExpiryValue,
            TextView dataTitle, TextView dataAmount, TextView dataExpiryTitle, TextView dataExpiryValue,
            LinearLayout buckets, ImageView pebble, TextView minutesTitle, TextView minutesValue,
            TextView subscriptionTitle, TextView subscriptionValue, TextView smsTitle, TextView smsValue,
            TextView comboDataTitle, TextView comboDataValue, TextView phoneName, TextView phoneNumber) {
        // The balance section is the buckets container.
        this.balanceSection = buckets;
        this.retryButton = retryButton;
        this.permissionMessage = permissionMessage;
        this.permissionSection = noPermissionNotice;
        // The minutes and SMS rows are their title views, so hiding a row hides only its title.
        this.minutesRow = minutesTitle;
        this.minutesValue = minutesValue;
        // Always null; callers must check for null before using it.
        this.minutesIcon = null;
        this.smsRow = smsTitle;
        this.smsValue = smsValue;
        // This is the combo data value, not the data amount.
        this.dataValue = comboDataValue;
    }
}
