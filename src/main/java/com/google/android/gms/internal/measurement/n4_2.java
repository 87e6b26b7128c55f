package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository;

/**
 * Small helpers of the screens and views.
 */
public final class n4_2 {
    private n4_2() {}

    /** Reads the view's styled attributes and hands them to the block, then recycles them. */
    public static void h(AttributeSet attrs, Context context, int[] styleable, Function1 block) {
        TypedArray array = context.obtainStyledAttributes(attrs, styleable);
        try {
            block.invoke(array);
        } finally {
            array.recycle();
        }
    }

    /** True when the text's length is between min and max, both included. */
    public static boolean A0(String text, int min, int max) {
        int length = text.length();
        return length >= min && length <= max;
    }

    /** The logged-in customer of the session, or null. */
    public static Customer L(RefillRepository session) {
        return session == null ? null : session.getCustomer();
    }

    /**
     * The number with the given count of decimals, rounded by the mode, and the given decimal
     * separator (no grouping), e.g. (2.5, 0, FLOOR, '.') gives "2".
     */
    public static String I(Double value, int decimals, RoundingMode mode, char decimalSeparator) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        symbols.setDecimalSeparator(decimalSeparator);
        DecimalFormat format = new DecimalFormat("0", symbols);
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(mode);
        return format.format(value);
    }

    /** The phone number as the fields show it (MsisdnFormatter). */
    public static String J(String phoneNumber) {
        return MsisdnFormatter.formatMsisdn(phoneNumber);
    }

    /** True when the customer has a payment card. */
    public static boolean N(Customer customer) {
        return customer != null && customer.getHasCard();
    }

    /** The top-up selection of the screen (its "arg_top_up_data" argument), or null. */
    public static app.topup.TopUpData W(androidx.fragment.app.Fragment fragment) {
        android.os.Bundle arguments = fragment.getArguments();
        return arguments == null ? null : (app.topup.TopUpData) arguments.getSerializable("arg_top_up_data");
    }

    /** True when the top-up is paid with points (the bonus flow). */
    public static boolean b0(androidx.fragment.app.Fragment fragment) {
        app.topup.TopUpData data = W(fragment);
        return data != null && data.isBonusFlow;
    }

    /** The customer's phone the top-up is for, or null. */
    public static se.obrotra.refillsdk.modules.refill.entity.schema.Phone T(androidx.fragment.app.Fragment fragment) {
        app.topup.TopUpData data = W(fragment);
        Customer customer = se.obrotra.refillsdk.RefillSdk.Companion.getInstance().getRefillModule().getRepository().getCustomer();
        return data == null || customer == null || data.phoneId == null ? null : customer.getPhoneById(data.phoneId);
    }

    /** The product group of the top-up (looked up in the fetched catalogs), or null. */
    public static se.obrotra.refillsdk.modules.product.entity.Group S(androidx.fragment.app.Fragment fragment) {
        app.topup.TopUpData data = W(fragment);
        if (data == null || data.groupId == null) {
            return null;
        }
        for (se.obrotra.refillsdk.modules.product.entity.Catalog catalog : se.obrotra.refillsdk.RefillSdk.Companion.getInstance().getProductModule().getRepository().getAllCatalogs()) {
            se.obrotra.refillsdk.modules.product.entity.Group group = findGroup(catalog.getGroups(), data.groupId);
            if (group != null) {
                return group;
            }
        }
        return null;
    }

    private static se.obrotra.refillsdk.modules.product.entity.Group findGroup(java.util.List<se.obrotra.refillsdk.modules.product.entity.Group> groups, String id) {
        if (groups == null) {
            return null;
        }
        for (se.obrotra.refillsdk.modules.product.entity.Group group : groups) {
            if (id.equals(group.getId())) {
                return group;
            }
            se.obrotra.refillsdk.modules.product.entity.Group inner = findGroup(group.getGroups(), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The product of the top-up (in its group), or null. */
    public static se.obrotra.refillsdk.modules.product.entity.Product U(androidx.fragment.app.Fragment fragment) {
        app.topup.TopUpData data = W(fragment);
        se.obrotra.refillsdk.modules.product.entity.Group group = S(fragment);
        if (data == null || data.productId == null || group == null || group.getProducts() == null) {
            return null;
        }
        for (se.obrotra.refillsdk.modules.product.entity.Product product : group.getProducts()) {
            if (data.productId.equals(product.getId())) {
                return product;
            }
        }
        return null;
    }

    /** True when the top-up ended with an order whose texts the success screen shows. */
    public static boolean X(androidx.fragment.app.Fragment fragment) {
        app.topup.TopUpData data = W(fragment);
        return data != null && data.successfulOrder != null;
    }

    /** True when the top-up started an auto top-up subscription (a next top-up date is set). */
    public static boolean a0(androidx.fragment.app.Fragment fragment) {
        app.topup.TopUpData data = W(fragment);
        return data != null && data.nextTopUpDate != null;
    }

    /** A serial descriptor of the kind with the element descriptors and no elements (kotlinx's buildSerialDescriptor). */
    public static kotlinx.serialization.descriptors.SerialDescriptor q(String name, kotlinx.serialization.descriptors.SerialKind kind, kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters) {
        return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(name, kind, typeParameters, builder -> kotlin.Unit.INSTANCE);
    }
}
