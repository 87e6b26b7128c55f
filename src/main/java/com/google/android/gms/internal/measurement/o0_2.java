package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.extensions.Extensions;

import dialog.AppConstants;

import se.obrotra.refillsdk.RefillSdk;
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement;

import ui.information.ThumbUpFragment;

/**
 * CMS text sections of the screens (a text is looked up by its key; the section only names the
 * screens it belongs to), the loading dialog and the success message screen.
 */
public final class o0_2 {
    /** Texts of the payment-card screens. */
    public static final Object A = new Object();
    /** Texts of the log-in and sign-up screens. */
    public static final Object B = new Object();
    /** Texts of the settings screen. */
    public static final Object E = new Object();
    /** Texts of the temporary PIN screen. */
    public static final Object F = new Object();
    /** Texts of the card top-up screens. */
    public static final Object z = new Object();

    /** The terms texts (h). */
    public static final o0_2 w = new o0_2();

    public o0_2() {}

    /**
     * The session's agreements as one text: each agreement's CMS name, in the colour and linked to
     * its URL (the terms update screen).
     */
    public CharSequence h(Integer color) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Agreement agreement : RefillSdk.getInstance().getRefillModule().getRepository().getAgreements()) {
            String key = agreement.getContentServiceValue();
            String name = key != null ? Extensions.getString(this, key) : agreement.getUrl();
            if (name == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append("\n");
            }
            int start = text.length();
            text.append(name);
            if (agreement.getUrl() != null) {
                text.setSpan(new URLSpan(agreement.getUrl()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color != null) {
                text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    /** Shows the loading dialog with the message (null: the generic progress text). */
    public static void o(FragmentManager manager, String message) {
        j();
        AppConstants dialog = new AppConstants();
        Bundle arguments = new Bundle();
        arguments.putString("arg_message", message);
        dialog.setArguments(arguments);
        AppConstants.instance = dialog;
        dialog.show(manager, "AppConstants");
    }

    public static void o(FragmentActivity activity, String message) {
        o(activity.getSupportFragmentManager(), message);
    }

    /** Hides the loading dialog, if one is shown. */
    public static void j() {
        AppConstants dialog = AppConstants.instance;
        AppConstants.instance = null;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The success message screen; returnTo names the screen to go back to when it is closed (mask
     * bit 4: none given, it closes back to the screen that showed it).
     */
    public static ThumbUpFragment k(String message, String returnTo, int mask) {
        ThumbUpFragment dialog = new ThumbUpFragment();
        Bundle arguments = new Bundle();
        arguments.putString("arg_message", message);
        arguments.putString("arg_fragment_name", (mask & 4) != 0 ? null : returnTo);
        dialog.setArguments(arguments);
        return dialog;
    }
}
