/*
 * Renders one list row for a phone subscription: its name or number, balance, bonus figures,
 * expiry dates, and its minute, message and data allowances. The constructor picks the first
 * bucket of each type from the phone once, and bind reads those fields together with the phone's
 * own getters. createView inflates the row layout, bind looks up every required child view, stores
 * them in binding and fills them, and unbind clears binding again. bind throws when the view lacks
 * any required child, so it needs a view built from createView's layout. The edit and retry
 * buttons get click listeners that are handed this item.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.Utils;
import format.MsisdnFormatter;
import com.google.android.material.card.MaterialCardView;

import fi.cyvalor.refill.android.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import recycler.ViewItemDelegate;
import app.util.Extensions;
import kotlin.text.StringsKt;
import app.resource.TextResources;
import text.Texts;
import layout.ViewInflater;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.binding.PhoneNumberBinding;
import format.DateFormatting;
import format.NumberFormatting;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import se.obrotra.refillsdk.modules.refill.entity.enum_.BucketType;
import se.obrotra.refillsdk.modules.refill.entity.schema.Bucket;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

/**
 * Everything is fixed at construction except binding, which bind sets and unbind clears, so one
 * item can be bound, unbound and bound again without changing what it shows.
 */
public final class PhoneNumberItem extends ViewItemDelegate {
    /**
     * When present, bind uses this bucket instead of the voice bucket for minutes and instead of
     * the SMS bucket for messages, and it alone decides whether the combo expiry and combo data
     * rows are shown.
     */
    public final Bucket comboBucket;
    /**
     * Drives the separate data rows: with it null, the data title and amount become INVISIBLE and
     * the data expiry views GONE; with it set but no expiry date, only the expiry views are
     * hidden.
     */
    public final Bucket dataBucket;
    /**
     * Kept on the item because the edit button's click listener is built from this item, not from
     * the callback, so the listener reaches the callback through the item.
     */
    public final Function0<Unit> editCallback;
    /**
     * Source of every displayed value; bind calls its getters on each bind, while the five bucket
     * fields are taken from it once in the constructor.
     */
    public final Phone phone;
    /**
     * Used only to choose the pebble image: bind takes position % 6, so successive rows cycle
     * through six drawables.
     */
    public final int position;
    /**
     * Like editCallback, reached through the item by the retry button's listener; that listener is
     * attached only when the phone does not allow balance display.
     */
    public final Function0<Unit> retryCallback;
    /**
     * Shown in the messages row only when there is no combo bucket; the MMS bucket is consulted
     * only when both the combo and the SMS buckets are null.
     */
    public final Bucket smsBucket;
    /**
     * There is no separate MMS row: bind writes this bucket's MMS count into the messages row, and
     * only when neither a combo nor an SMS bucket was found.
     */
    public final Bucket mmsBucket;
    /**
     * Used for the minutes row only when comboBucket is null; with both null the minutes value,
     * row and icon are hidden.
     */
    public final Bucket voiceBucket;
    /**
     * Null until bind has found every required child view, and null again after unbind, so any
     * code reading it outside bind has to allow for null.
     */
    public PhoneNumberBinding binding;

    /**
     * Each bucket field holds the first match of its type, or null when the phone has no bucket
     * list or no bucket of that type. bind treats a null bucket as "hide or dash out this
     * row".
     */
    public PhoneNumberItem(Phone phone, int position, Function0<Unit> editCallback, Function0<Unit> retryCallback) {
        this.phone = phone;
        this.position = position;
        this.editCallback = editCallback;
        this.retryCallback = retryCallback;
        // The list is fetched once and shared by the five lookups below, each guarded by the same
        // null check.
        List<Bucket> buckets = phone.getBuckets();
        // The combo bucket is looked up first because bind prefers it over the separate voice
        // and SMS buckets and uses it for the combo data figure.
        this.comboBucket = buckets != null ? Extensions.findBucket(buckets, BucketType.COMBO) : null;
        this.voiceBucket = buckets != null ? Extensions.findBucket(buckets, BucketType.VOICE) : null;
        this.smsBucket = buckets != null ? Extensions.findBucket(buckets, BucketType.SMS) : null;
        // Kept even though the layout has no MMS row of its own; see how bind falls back to it for
        // the messages row.
        this.mmsBucket = buckets != null ? Extensions.findBucket(buckets, BucketType.MMS) : null;
        this.dataBucket = buckets != null ? Extensions.findBucket(buckets, BucketType.DATA) : null;
    }

    /**
     * Turns a bucket's size in kilobytes into display text. A negative size gives the unlimited
     * text. Sizes below 1024 * 1024 KB are shown in MB and larger ones in GB, with FLOOR rounding
     * and no decimals. For example, 512000 KB gives "500 MB" and 2097152 KB gives "2 GB".
     */
    public static String formatBucketAmount(Bucket bucket) {
        String valueOf;
        // The unlimited check comes first, so the size branches below only see zero or positive
        // counts; a count of 0 KB takes the MB branch, since 0 < 1048576, and 0 / 1024 gives 0 MB.
        if (bucket.getNoOfKb() < 0L) {
            // Same text key bind uses for unlimited minutes and messages, so all three read alike.
            valueOf = Extensions.getString(TextResources.instance, "_5.0_unlimitedAmount");
        } else {
            Long noOfKb = bucket.getNoOfKb();
            // FLOOR rounds down in both units: 1572864 KB is 1.5 GB and shows as "1 GB", and
            // 1048575 KB is just under 1024 MB and shows as "1023 MB", never "1024 MB".
            RoundingMode mode = RoundingMode.FLOOR;
            // Dividing by 1024 once gives MB and dividing twice gives GB. The switch point is
            // 1024 * 1024 KB, so no size below a whole GB shows as 0 GB.
            valueOf = noOfKb != null ? noOfKb.longValue() == -1L ? "\u221e" : noOfKb.longValue() < 1048576L ? String.format("%s MB", Arrays.copyOf(new Object[]{Utils.formatDecimal(Double.valueOf(((double) noOfKb.longValue()) / 1024.0d), 0, mode, '.')}, 1)) : String.format("%s GB", Arrays.copyOf(new Object[]{Utils.formatDecimal(Double.valueOf((((double) noOfKb.longValue()) / 1024.0d) / 1024.0d), 0, mode, '.')}, 1)) : "";
        }
        return valueOf;
    }

    @Override
    public final void unbind(View view) {
        // Dropping the binding releases the item's hold on this row's views; the next bind builds
        // a fresh binding from whatever view it is given.
        this.binding = null;
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        // bind depends on this layout: it casts the root to FrameLayout and requires every child
        // id it looks up, so inflating a different layout here would make bind throw.
        return ViewInflater.inflate(viewGroup, R.layout.item_number_bucket);
    }

    @Override
    public final void bind(View view) {
        // Required child views are looked up in turn; the first missing one is reported by its id
        int missingId = 2131361840;
        // The lookups form one nested chain: missingId is updated just before each lookup, and a
        // null result skips every remaining level, leaving missingId on the id that was not found
        // for the exception at the end of bind.
        TextView subscriptionExpirationTitle = (TextView) ViewBindings.findChildViewById(view, 2131361840);
        if (subscriptionExpirationTitle != null) {
            missingId = 2131361841;
            TextView subscriptionExpirationValue = (TextView) ViewBindings.findChildViewById(view, 2131361841);
            if (subscriptionExpirationValue != null) {
                missingId = 2131361885;
                TextView balanceTitle = (TextView) ViewBindings.findChildViewById(view, 2131361885);
                if (balanceTitle != null) {
                    missingId = 2131361886;
                    ConstraintLayout balanceContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361886);
                    if (balanceContainer != null) {
                        missingId = 2131361887;
                        // This child is only tested for presence: the result is not stored or
                        // passed to PhoneNumberBinding, yet its absence still stops bind with the
                        // exception.
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131361887) != null) {
                            missingId = 2131361888;
                            // Only passed on to the PhoneNumberBinding constructor; bind sets no
                            // text, visibility or listener on this local.
                            Button button = (Button) ViewBindings.findChildViewById(view, 2131361888);
                            if (button != null) {
                                missingId = 2131361889;
                                TextView balanceInfo = (TextView) ViewBindings.findChildViewById(view, 2131361889);
                                if (balanceInfo != null) {
                                    missingId = 2131361890;
                                    TextView balanceValue = (TextView) ViewBindings.findChildViewById(view, 2131361890);
                                    if (balanceValue != null) {
                                        missingId = 2131361897;
                                        TextView bonusBalanceTitle = (TextView) ViewBindings.findChildViewById(view, 2131361897);
                                        if (bonusBalanceTitle != null) {
                                            missingId = 2131361898;
                                            TextView bonusBalanceValue = (TextView) ViewBindings.findChildViewById(view, 2131361898);
                                            if (bonusBalanceValue != null) {
                                                missingId = 2131361899;
                                                TextView bonusPointsTitle = (TextView) ViewBindings.findChildViewById(view, 2131361899);
                                                if (bonusPointsTitle != null) {
                                                    missingId = 2131361900;
                                                    TextView bonusPointsValue = (TextView) ViewBindings.findChildViewById(view, 2131361900);
                                                    if (bonusPointsValue != null) {
                                                        missingId = 2131361924;
                                                        // Receives its label and the edit click listener
                                                        // further down, on every bind whatever the balance
                                                        // setting.
                                                        Button editButton = (Button) ViewBindings.findChildViewById(view, 2131361924);
                                                        if (editButton != null) {
                                                            missingId = 2131361948;
                                                            // A second presence-only check; the card itself is
                                                            // never stored, so bind changes nothing on it.
                                                            if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131361948) != null) {
                                                                missingId = 2131361972;
                                                                // Presence-only as well: the container is required
                                                                // to exist but is neither kept nor changed.
                                                                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131361972) != null) {
                                                                    missingId = 2131361973;
                                                                    // Passed into the binding only; bind never changes
                                                                    // its visibility, so it stays as the layout defines
                                                                    // it.
                                                                    View divider = ViewBindings.findChildViewById(view, 2131361973);
                                                                    if (divider != null) {
                                                                        missingId = 2131361974;
                                                                        TextView comboExpirationTitle = (TextView) ViewBindings.findChildViewById(view, 2131361974);
                                                                        if (comboExpirationTitle != null) {
                                                                            missingId = 2131361975;
                                                                            TextView comboExpirationValue = (TextView) ViewBindings.findChildViewById(view, 2131361975);
                                                                            if (comboExpirationValue != null) {
                                                                                missingId = 2131361996;
                                                                                TextView dataTitle = (TextView) ViewBindings.findChildViewById(view, 2131361996);
                                                                                if (dataTitle != null) {
                                                                                    missingId = 2131361997;
                                                                                    TextView dataAmount = (TextView) ViewBindings.findChildViewById(view, 2131361997);
                                                                                    if (dataAmount != null) {
                                                                                        missingId = 2131361998;
                                                                                        TextView dataExpirationTitle = (TextView) ViewBindings.findChildViewById(view, 2131361998);
                                                                                        if (dataExpirationTitle != null) {
                                                                                            missingId = 2131361999;
                                                                                            TextView dataExpirationValue = (TextView) ViewBindings.findChildViewById(view, 2131361999);
                                                                                            if (dataExpirationValue != null) {
                                                                                                missingId = 2131362078;
                                                                                                // Only handed to the binding; bind shows and hides
                                                                                                // individual rows inside the layout rather than this
                                                                                                // container.
                                                                                                LinearLayout bucketContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362078);
                                                                                                if (bucketContainer != null) {
                                                                                                    missingId = 2131362110;
                                                                                                    // Gets the drawable chosen from position near the
                                                                                                    // end of bind.
                                                                                                    ImageView pebbleImage = (ImageView) ViewBindings.findChildViewById(view, 2131362110);
                                                                                                    if (pebbleImage != null) {
                                                                                                        missingId = 2131362159;
                                                                                                        TextView minutesTitle = (TextView) ViewBindings.findChildViewById(view, 2131362159);
                                                                                                        if (minutesTitle != null) {
                                                                                                            missingId = 2131362160;
                                                                                                            TextView minutesText = (TextView) ViewBindings.findChildViewById(view, 2131362160);
                                                                                                            if (minutesText != null) {
                                                                                                                missingId = 2131362161;
                                                                                                                TextView subscriptionTypeTitle = (TextView) ViewBindings.findChildViewById(view, 2131362161);
                                                                                                                if (subscriptionTypeTitle != null) {
                                                                                                                    missingId = 2131362162;
                                                                                                                    TextView subscriptionTypeValue = (TextView) ViewBindings.findChildViewById(view, 2131362162);
                                                                                                                    if (subscriptionTypeValue != null) {
                                                                                                                        missingId = 2131362301;
                                                                                                                        TextView messagesTitle = (TextView) ViewBindings.findChildViewById(view, 2131362301);
                                                                                                                        if (messagesTitle != null) {
                                                                                                                            missingId = 2131362302;
                                                                                                                            TextView messagesText = (TextView) ViewBindings.findChildViewById(view, 2131362302);
                                                                                                                            if (messagesText != null) {
                                                                                                                                missingId = 2131362333;
                                                                                                                                TextView comboDataTitle = (TextView) ViewBindings.findChildViewById(view, 2131362333);
                                                                                                                                if (comboDataTitle != null) {
                                                                                                                                    missingId = 2131362334;
                                                                                                                                    TextView comboDataAmount = (TextView) ViewBindings.findChildViewById(view, 2131362334);
                                                                                                                                    if (comboDataAmount != null) {
                                                                                                                                        missingId = 2131362416;
                                                                                                                                        // Shows the alias when one is set, otherwise the
                                                                                                                                        // formatted phone number.
                                                                                                                                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362416);
                                                                                                                                        if (nameText != null) {
                                                                                                                                            missingId = 2131362429;
                                                                                                                                            // Second line that shows the formatted number, made
                                                                                                                                            // visible only when an alias occupies nameText.
                                                                                                                                            TextView numberText = (TextView) ViewBindings.findChildViewById(view, 2131362429);
                                                                                                                                            if (numberText != null) {
                                                                                                                                                missingId = 2131362451;
                                                                                                                                                // Last presence-only check; once it passes, every
                                                                                                                                                // required child exists and bind goes on to fill the
                                                                                                                                                // row.
                                                                                                                                                if (ViewBindings.findChildViewById(view, 2131362451) != null) {
                                                                                                                                                    // The cast requires the root to be a FrameLayout,
                                                                                                                                                    // and another root type raises ClassCastException
                                                                                                                                                    // here; rootView itself is not used afterwards.
                                                                                                                                                    FrameLayout rootView = (FrameLayout) view;
                                                                                                                                                    // The constructor takes 31 views by position, out of
                                                                                                                                                    // the 35 ids found above, so reordering arguments
                                                                                                                                                    // would wire the wrong views wherever the types
                                                                                                                                                    // match; the four presence-only children are left
                                                                                                                                                    // out. Assigning binding before any text is set lets
                                                                                                                                                    // the reads of binding fields below see this row's
                                                                                                                                                    // views.
                                                                                                                                                    this.binding = new PhoneNumberBinding(subscriptionExpirationTitle, subscriptionExpirationValue, balanceTitle, balanceContainer, button, balanceInfo, balanceValue, bonusBalanceTitle, bonusBalanceValue, bonusPointsTitle, bonusPointsValue, editButton, divider, comboExpirationTitle, comboExpirationValue, dataTitle, dataAmount, dataExpirationTitle, dataExpirationValue, bucketContainer, pebbleImage, minutesTitle, minutesText, subscriptionTypeTitle, subscriptionTypeValue, messagesTitle, messagesText, comboDataTitle, comboDataAmount, nameText, numberText);
                                                                                                                                                    // Every title and fixed label below comes from this
                                                                                                                                                    // shared text source, keyed by name, and is set
                                                                                                                                                    // again on each bind.
                                                                                                                                                    TextResources texts = TextResources.instance;
                                                                                                                                                    subscriptionExpirationTitle.setText(Extensions.getString(texts, "_5.0_SubscriptionExpiration"));
                                                                                                                                                    subscriptionTypeTitle.setText(Extensions.getString(texts, "_5.0_SubscriptionType"));
                                                                                                                                                    balanceTitle.setText(Extensions.getString(texts, "_5.0_Balance"));
                                                                                                                                                    bonusBalanceTitle.setText(Extensions.getString(texts, "_5.0_BonusBalance"));
                                                                                                                                                    bonusPointsTitle.setText(Extensions.getString(texts, "_5.0_BonusPoints"));
                                                                                                                                                    minutesTitle.setText(Extensions.getString(texts, "_5.0_BucketMinutes"));
                                                                                                                                                    messagesTitle.setText(Extensions.getString(texts, "_5.0_BucketMessages"));
                                                                                                                                                    // The same data title key feeds both this combo data
                                                                                                                                                    // title and the separate data title below, so both
                                                                                                                                                    // rows share one label.
                                                                                                                                                    comboDataTitle.setText(Extensions.getString(texts, "_5.0_BucketData"));
                                                                                                                                                    comboExpirationTitle.setText(Extensions.getString(texts, "_5.0_ComboBucketExpiration"));
                                                                                                                                                    dataExpirationTitle.setText(Extensions.getString(texts, "_5.0_DataBucketExpiration"));
                                                                                                                                                    dataTitle.setText(Extensions.getString(texts, "_5.0_BucketData"));
                                                                                                                                                    Phone phone = this.phone;
                                                                                                                                                    // Chooses between the balance section and the
                                                                                                                                                    // permission section; the balance values further
                                                                                                                                                    // down are filled either way and only this choice
                                                                                                                                                    // decides whether they can be seen.
                                                                                                                                                    boolean balanceAllowed = phone.getBalanceAllowed();
                                                                                                                                                    // Each branch sets the visibility of both sections,
                                                                                                                                                    // so the result does not depend on what the view
                                                                                                                                                    // showed before this bind.
                                                                                                                                                    if (!balanceAllowed) {
                                                                                                                                                        // These views are read through binding's fields;
                                                                                                                                                        // none of the locals found above is used for them in
                                                                                                                                                        // this part of bind.
                                                                                                                                                        View balanceSection = this.binding != null ? this.binding.balanceSection : null;
                                                                                                                                                        if (balanceSection != null) {
                                                                                                                                                            balanceSection.setVisibility(View.GONE);
                                                                                                                                                        }
                                                                                                                                                        View permissionSection = this.binding != null ? this.binding.permissionSection : null;
                                                                                                                                                        if (permissionSection != null) {
                                                                                                                                                            permissionSection.setVisibility(View.VISIBLE);
                                                                                                                                                        }
                                                                                                                                                        TextView permissionMessage = this.binding != null ? this.binding.permissionMessage : null;
                                                                                                                                                        if (permissionMessage != null) {
                                                                                                                                                            String string = Extensions.getString(texts, "_5.1_InfoNoPermission");
                                                                                                                                                            String phoneNumber = phone.getPhoneNumber();
                                                                                                                                                            // The MOBILENUMBER placeholder is filled with the
                                                                                                                                                            // number exactly as getPhoneNumber returns it, not
                                                                                                                                                            // with the MsisdnFormatter form used for nameText
                                                                                                                                                            // further down.
                                                                                                                                                            permissionMessage.setText(Texts.substitute(string, MapsKt.mapOf(new Pair("MOBILENUMBER", phoneNumber))));
                                                                                                                                                        }
                                                                                                                                                        if (this.binding != null) {
                                                                                                                                                            Button retryButton = this.binding.retryButton;
                                                                                                                                                            if (retryButton != null) {
                                                                                                                                                                retryButton.setText(Extensions.getString(texts, "_5.1_RetryPermission"));
                                                                                                                                                                // Built with 1 where the edit button's listener is
                                                                                                                                                                // built with 0; the label and this listener are set
                                                                                                                                                                // only in this branch, and with balance allowed the
                                                                                                                                                                // permission section holding the button is hidden.
                                                                                                                                                                retryButton.setOnClickListener(new PhoneNumberItemClickListener(this, 1));
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        View balanceSection = this.binding != null ? this.binding.balanceSection : null;
                                                                                                                                                        if (balanceSection != null) {
                                                                                                                                                            balanceSection.setVisibility(View.VISIBLE);
                                                                                                                                                        }
                                                                                                                                                        View permissionSection = this.binding != null ? this.binding.permissionSection : null;
                                                                                                                                                        if (permissionSection != null) {
                                                                                                                                                            permissionSection.setVisibility(View.GONE);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                    // Attached whatever the balance setting, so editing
                                                                                                                                                    // stays available even when the balance section is
                                                                                                                                                    // hidden.
                                                                                                                                                    editButton.setOnClickListener(new PhoneNumberItemClickListener(this, 0));
                                                                                                                                                    editButton.setText(Extensions.getString(texts, "_5.0_Edit"));
                                                                                                                                                    // A null expiry hides both title and value; a set
                                                                                                                                                    // expiry shows both, so the pair always shares one
                                                                                                                                                    // visibility.
                                                                                                                                                    if (phone.getAccountExpirationDateAt() != null) {
                                                                                                                                                        subscriptionExpirationValue.setVisibility(View.VISIBLE);
                                                                                                                                                        subscriptionExpirationTitle.setVisibility(View.VISIBLE);
                                                                                                                                                        // The pattern yields day, month and four-digit year
                                                                                                                                                        // separated by dots; the third argument is passed
                                                                                                                                                        // through unchanged to DateFormatting.
                                                                                                                                                        subscriptionExpirationValue.setText(DateFormatting.formatDate(phone.getAccountExpirationDateAt(), "dd.MM.yyyy", 2));
                                                                                                                                                    } else {
                                                                                                                                                        subscriptionExpirationValue.setVisibility(View.GONE);
                                                                                                                                                        subscriptionExpirationTitle.setVisibility(View.GONE);
                                                                                                                                                    }
                                                                                                                                                    // The text is set even when null or blank; the two
                                                                                                                                                    // checks below then hide both the value and its
                                                                                                                                                    // title in that case.
                                                                                                                                                    subscriptionTypeValue.setText(phone.getMobileSubType());
                                                                                                                                                    String mobileSubType = phone.getMobileSubType();
                                                                                                                                                    // isBlank treats whitespace as empty, so a type of "
                                                                                                                                                    // " hides the value and title just as null does.
                                                                                                                                                    subscriptionTypeValue.setVisibility(mobileSubType != null && !StringsKt.isBlank(mobileSubType) ? View.VISIBLE : View.GONE);
                                                                                                                                                    mobileSubType = phone.getMobileSubType();
                                                                                                                                                    subscriptionTypeTitle.setVisibility(mobileSubType != null && !StringsKt.isBlank(mobileSubType) ? View.VISIBLE : View.GONE);
                                                                                                                                                    // Written even when balance display is not allowed;
                                                                                                                                                    // the section visibility set above decides whether
                                                                                                                                                    // it can be seen.
                                                                                                                                                    balanceValue.setText(NumberFormatting.formatNumber(Double.valueOf(phone.getBalanceAmount()), 3));
                                                                                                                                                    bonusBalanceValue.setText(NumberFormatting.formatNumber(Double.valueOf(phone.getBonusBalanceAmount()), 3));
                                                                                                                                                    // Value and title are shown only when the formatted
                                                                                                                                                    // bonus amount is non-blank; the same formatting
                                                                                                                                                    // call runs three times with the same input, so all
                                                                                                                                                    // three results agree.
                                                                                                                                                    bonusBalanceValue.setVisibility(!StringsKt.isBlank(NumberFormatting.formatNumber(Double.valueOf(phone.getBonusBalanceAmount()), 3)) ? View.VISIBLE : View.GONE);
                                                                                                                                                    bonusBalanceTitle.setVisibility(!StringsKt.isBlank(NumberFormatting.formatNumber(Double.valueOf(phone.getBonusBalanceAmount()), 3)) ? View.VISIBLE : View.GONE);
                                                                                                                                                    // Puts the point count before the points-total text
                                                                                                                                                    // with one space between, e.g. 250 points gives "250
                                                                                                                                                    // " followed by that text; Arrays.copyOf only
                                                                                                                                                    // supplies the argument array to String.format.
                                                                                                                                                    String pointsText = String.format("%s %s", Arrays.copyOf(new Object[]{Integer.valueOf(phone.getPointsBalance()), Extensions.getString(texts, "_5.0_PointsTotal")}, 2));
                                                                                                                                                    bonusPointsValue.setText(pointsText);
                                                                                                                                                    // combo is read once here and reused for the
                                                                                                                                                    // minutes, messages and combo rows below, so all
                                                                                                                                                    // three agree on whether a combo bucket exists.
                                                                                                                                                    Bucket combo = this.comboBucket;
                                                                                                                                                    Bucket voice = this.voiceBucket;
                                                                                                                                                    // With neither bucket, the value, row and icon are
                                                                                                                                                    // all hidden; each read goes through binding and is
                                                                                                                                                    // skipped if that field is null.
                                                                                                                                                    if (combo == null && voice == null) {
                                                                                                                                                        View minutesValue = this.binding != null ? this.binding.minutesValue : null;
                                                                                                                                                        if (minutesValue != null) {
                                                                                                                                                            minutesValue.setVisibility(View.GONE);
                                                                                                                                                        }
                                                                                                                                                        View minutesRow = this.binding != null ? this.binding.minutesRow : null;
                                                                                                                                                        if (minutesRow != null) {
                                                                                                                                                            minutesRow.setVisibility(View.GONE);
                                                                                                                                                        }
                                                                                                                                                        View minutesIcon = this.binding != null ? this.binding.minutesIcon : null;
                                                                                                                                                        if (minutesIcon != null) {
                                                                                                                                                            minutesIcon.setVisibility(View.GONE);
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        if (combo != null) {
                                                                                                                                                            // The combo bucket wins even when it holds fewer
                                                                                                                                                            // minutes: a combo with 0 minutes next to a voice
                                                                                                                                                            // bucket with 100 shows "-", not "100".
                                                                                                                                                            voice = combo;
                                                                                                                                                        }
                                                                                                                                                        TextView minutesValue = this.binding != null ? this.binding.minutesValue : null;
                                                                                                                                                        if (minutesValue != null) {
                                                                                                                                                            minutesValue.setVisibility(View.VISIBLE);
                                                                                                                                                            // The row is shown only inside this null check and
                                                                                                                                                            // is reached through binding directly, so it becomes
                                                                                                                                                            // visible together with the value.
                                                                                                                                                            binding.minutesRow.setVisibility(View.VISIBLE);
                                                                                                                                                        }
                                                                                                                                                        // Zero minutes shows "-", a negative count shows the
                                                                                                                                                        // unlimited text, and a positive count shows its
                                                                                                                                                        // digits, e.g. 45 gives "45".
                                                                                                                                                        if ((voice != null ? Integer.valueOf(voice.getNoOfMinutes()) : null) != null && voice.getNoOfMinutes() != 0) {
                                                                                                                                                            if (voice.getNoOfMinutes() < 0) {
                                                                                                                                                                if (minutesValue != null) {
                                                                                                                                                                    minutesValue.setText(Extensions.getString(texts, "_5.0_unlimitedAmount"));
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                if (minutesValue != null) {
                                                                                                                                                                    minutesValue.setText(String.valueOf(voice.getNoOfMinutes()));
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            if (minutesValue != null) {
                                                                                                                                                                minutesValue.setText("-");
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                    Bucket sms = this.smsBucket;
                                                                                                                                                    // The MMS bucket is consulted only here, when there
                                                                                                                                                    // is neither a combo nor an SMS bucket.
                                                                                                                                                    if (combo == null && sms == null) {
                                                                                                                                                        Bucket mms = this.mmsBucket;
                                                                                                                                                        if (mms == null) {
                                                                                                                                                            // No message bucket of any kind: both the value and
                                                                                                                                                            // its row are hidden rather than showing "-".
                                                                                                                                                            View smsValue = this.binding != null ? this.binding.smsValue : null;
                                                                                                                                                            if (smsValue != null) {
                                                                                                                                                                smsValue.setVisibility(View.GONE);
                                                                                                                                                            }
                                                                                                                                                            View smsRow = this.binding != null ? this.binding.smsRow : null;
                                                                                                                                                            if (smsRow != null) {
                                                                                                                                                                smsRow.setVisibility(View.GONE);
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            TextView smsValue = this.binding != null ? this.binding.smsValue : null;
                                                                                                                                                            if (smsValue != null) {
                                                                                                                                                                smsValue.setVisibility(View.VISIBLE);
                                                                                                                                                                binding.smsRow.setVisibility(View.VISIBLE);
                                                                                                                                                            }
                                                                                                                                                            // Zero is tested before the non-negative branch so
                                                                                                                                                            // that an MMS count of 0 shows "-" instead of "0";
                                                                                                                                                            // 30 shows "30" and a negative count shows the
                                                                                                                                                            // unlimited text.
                                                                                                                                                            if (mms.getNoOfMms() == 0) {
                                                                                                                                                                if (smsValue != null) {
                                                                                                                                                                    smsValue.setText("-");
                                                                                                                                                                }
                                                                                                                                                            } else if (mms.getNoOfMms() >= 0) {
                                                                                                                                                                if (smsValue != null) {
                                                                                                                                                                    smsValue.setText(String.valueOf(mms.getNoOfMms()));
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                if (smsValue != null) {
                                                                                                                                                                    smsValue.setText(Extensions.getString(texts, "_5.0_unlimitedAmount"));
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        if (combo != null) {
                                                                                                                                                            // As with minutes, the combo bucket replaces the SMS
                                                                                                                                                            // bucket whenever both exist, and an MMS bucket is
                                                                                                                                                            // then ignored.
                                                                                                                                                            sms = combo;
                                                                                                                                                        }
                                                                                                                                                        TextView smsValue = this.binding != null ? this.binding.smsValue : null;
                                                                                                                                                        if (smsValue != null) {
                                                                                                                                                            smsValue.setVisibility(View.VISIBLE);
                                                                                                                                                            binding.smsRow.setVisibility(View.VISIBLE);
                                                                                                                                                        }
                                                                                                                                                        // Same ordering as for MMS: a count of 0 shows "-",
                                                                                                                                                        // a positive count its digits, and a negative count
                                                                                                                                                        // the unlimited text.
                                                                                                                                                        if ((sms != null ? Integer.valueOf(sms.getNoOfSms()) : null) == null || sms.getNoOfSms() == 0) {
                                                                                                                                                            if (smsValue != null) {
                                                                                                                                                                smsValue.setText("-");
                                                                                                                                                            }
                                                                                                                                                        } else if (sms.getNoOfSms() >= 0) {
                                                                                                                                                            if (smsValue != null) {
                                                                                                                                                                smsValue.setText(String.valueOf(sms.getNoOfSms()));
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            if (smsValue != null) {
                                                                                                                                                                smsValue.setText(Extensions.getString(texts, "_5.0_unlimitedAmount"));
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                    // The expiry title and value and the combo data
                                                                                                                                                    // title and amount are shown or hidden as one group
                                                                                                                                                    // of four, following only whether a combo bucket
                                                                                                                                                    // exists.
                                                                                                                                                    if (combo != null) {
                                                                                                                                                        comboExpirationTitle.setVisibility(View.VISIBLE);
                                                                                                                                                        comboExpirationValue.setVisibility(View.VISIBLE);
                                                                                                                                                        comboDataAmount.setVisibility(View.VISIBLE);
                                                                                                                                                        comboDataTitle.setVisibility(View.VISIBLE);
                                                                                                                                                        // Uses the same date pattern as the subscription
                                                                                                                                                        // expiry, so both dates read alike.
                                                                                                                                                        comboExpirationValue.setText(DateFormatting.formatDate(combo.getExpirationDateAt(), "dd.MM.yyyy", 2));
                                                                                                                                                        TextView dataValue = this.binding != null ? this.binding.dataValue : null;
                                                                                                                                                        if (dataValue != null) {
                                                                                                                                                            // The combo's size goes through formatBucketAmount,
                                                                                                                                                            // e.g. 3145728 KB gives "3 GB", and is written to
                                                                                                                                                            // binding's dataValue field rather than to the
                                                                                                                                                            // comboDataAmount local made visible above.
                                                                                                                                                            dataValue.setText(formatBucketAmount(combo));
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        // GONE removes these four views from the layout
                                                                                                                                                        // entirely, so rows below move up when there is no
                                                                                                                                                        // combo bucket.
                                                                                                                                                        comboExpirationTitle.setVisibility(View.GONE);
                                                                                                                                                        comboExpirationValue.setVisibility(View.GONE);
                                                                                                                                                        comboDataAmount.setVisibility(View.GONE);
                                                                                                                                                        comboDataTitle.setVisibility(View.GONE);
                                                                                                                                                    }
                                                                                                                                                    Bucket data = this.dataBucket;
                                                                                                                                                    // The expiry views need both a data bucket and a
                                                                                                                                                    // date on it; a data bucket without a date still
                                                                                                                                                    // shows its amount below with the expiry hidden.
                                                                                                                                                    if ((data != null ? data.getExpirationDateAt() : null) != null) {
                                                                                                                                                        dataExpirationTitle.setVisibility(View.VISIBLE);
                                                                                                                                                        dataExpirationValue.setVisibility(View.VISIBLE);
                                                                                                                                                        // Formatted with the same pattern as the other two
                                                                                                                                                        // expiry dates.
                                                                                                                                                        dataExpirationValue.setText(DateFormatting.formatDate(data.getExpirationDateAt(), "dd.MM.yyyy", 2));
                                                                                                                                                    } else {
                                                                                                                                                        dataExpirationTitle.setVisibility(View.GONE);
                                                                                                                                                        dataExpirationValue.setVisibility(View.GONE);
                                                                                                                                                    }
                                                                                                                                                    if (data != null) {
                                                                                                                                                        dataTitle.setVisibility(View.VISIBLE);
                                                                                                                                                        dataAmount.setVisibility(View.VISIBLE);
                                                                                                                                                        // Example: 512000 KB passes through
                                                                                                                                                        // formatBucketAmount's MB branch and shows "500 MB".
                                                                                                                                                        dataAmount.setText(formatBucketAmount(data));
                                                                                                                                                    } else {
                                                                                                                                                        // INVISIBLE keeps the views' space in the layout
                                                                                                                                                        // while GONE removes it, so a missing data bucket
                                                                                                                                                        // leaves a gap here where the other missing rows
                                                                                                                                                        // collapse.
                                                                                                                                                        dataTitle.setVisibility(View.INVISIBLE);
                                                                                                                                                        dataAmount.setVisibility(View.INVISIBLE);
                                                                                                                                                    }
                                                                                                                                                    Context context = view.getContext();
                                                                                                                                                    // position 0, 6, 12 and so on give pebble1, and 7
                                                                                                                                                    // gives 7 % 6 = 1 and pebble2. Java's remainder
                                                                                                                                                    // keeps the sign of the dividend, so a negative
                                                                                                                                                    // position yields a value no branch below matches
                                                                                                                                                    // and falls through to pebble1.
                                                                                                                                                    int pebbleIndex = this.position % 6;
                                                                                                                                                    int pebbleRes;
                                                                                                                                                    if (pebbleIndex == 1) {
                                                                                                                                                        pebbleRes = R.drawable.pebble2;
                                                                                                                                                    } else if (pebbleIndex == 2) {
                                                                                                                                                        pebbleRes = R.drawable.pebble3;
                                                                                                                                                    } else if (pebbleIndex == 3) {
                                                                                                                                                        pebbleRes = R.drawable.pebble4;
                                                                                                                                                    } else if (pebbleIndex == 4) {
                                                                                                                                                        pebbleRes = R.drawable.pebble5;
                                                                                                                                                    } else if (pebbleIndex == 5) {
                                                                                                                                                        pebbleRes = R.drawable.pebble6;
                                                                                                                                                    } else {
                                                                                                                                                        pebbleRes = R.drawable.pebble1;
                                                                                                                                                    }
                                                                                                                                                    // ContextCompat resolves the drawable against the
                                                                                                                                                    // row's own context, so the image follows that
                                                                                                                                                    // context's resources and theme.
                                                                                                                                                    pebbleImage.setImageDrawable(ContextCompat.getDrawable(context, pebbleRes));
                                                                                                                                                    String alias = phone.getAlias();
                                                                                                                                                    // Only null or empty counts as no alias; unlike the
                                                                                                                                                    // isBlank check for the subscription type, an alias
                                                                                                                                                    // of " " counts as set and is shown.
                                                                                                                                                    boolean hasAlias = alias != null && alias.length() != 0;
                                                                                                                                                    // Formatted once and used for whichever of the two
                                                                                                                                                    // text views shows the number.
                                                                                                                                                    String displayNumber = MsisdnFormatter.formatMsisdn(phone.getPhoneNumber());
                                                                                                                                                    nameText.setText(hasAlias ? phone.getAlias() : displayNumber);
                                                                                                                                                    // This second assignment to nameText repeats the one
                                                                                                                                                    // above with the same value, so the name shown
                                                                                                                                                    // follows hasAlias in both places.
                                                                                                                                                    if (hasAlias) {
                                                                                                                                                        nameText.setText(phone.getAlias());
                                                                                                                                                    } else {
                                                                                                                                                        nameText.setText(displayNumber);
                                                                                                                                                        numberText.setVisibility(View.GONE);
                                                                                                                                                    }
                                                                                                                                                    // Final visibility rule for the number line: shown
                                                                                                                                                    // only under an alias, and hidden when the number
                                                                                                                                                    // already fills nameText.
                                                                                                                                                    numberText.setVisibility(hasAlias ? View.VISIBLE : View.GONE);
                                                                                                                                                    // The text is set even when the view is hidden, so
                                                                                                                                                    // it is already filled if the view is later made
                                                                                                                                                    // visible.
                                                                                                                                                    numberText.setText(displayNumber);
                                                                                                                                                    // Returning here keeps the successful path from
                                                                                                                                                    // reaching the exception below.
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name in package:type/entry form, which names the
        // missing child more clearly than the raw id would.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // The exception leaves binding unset for this call, and no text or visibility is changed,
        // because every update sits inside the innermost branch.
        throw new NullPointerException(message);
    }
}
