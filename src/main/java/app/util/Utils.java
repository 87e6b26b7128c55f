package app.util;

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
public final class Utils {
    private Utils() {}

    /** Reads the view's styled attributes and hands them to the block, then recycles them. */
    public static void withStyledAttributes(AttributeSet attrs, Context context, int[] styleable, Function1 block) {
        // The block must not keep the array, because it is recycled once the block returns.
        TypedArray array = context.obtainStyledAttributes(attrs, styleable);
        try {
            block.invoke(array);
        } finally {
            array.recycle();
        }
    }

    /** True when the text's length is between min and max, both included. */
    public static boolean isLengthBetween(String text, int min, int max) {
        // A null text throws; when min is greater than max the result is always false.
        int length = text.length();
        return length >= min && length <= max;
    }

    /** The logged-in customer of the session, or null. */
    public static Customer loggedInCustomer(RefillRepository session) {
        return session == null ? null : session.getCustomer();
    }

    /**
     * The number with the given count of decimals, rounded by the mode, and the given decimal
     * separator (no grouping), e.g. (2.5, 0, FLOOR, '.') gives "2".
     */
    public static String formatDecimal(Double value, int decimals, RoundingMode mode, char decimalSeparator) {
        // Root locale symbols keep the digits and minus sign independent of the device; only the
        // decimal separator is replaced.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        symbols.setDecimalSeparator(decimalSeparator);
        // Pattern "0" gives no grouping, at least one integer digit and no trailing zeros, e.g.
        // (2.50, 2, HALF_UP, ',') gives "2,5".
        DecimalFormat format = new DecimalFormat("0", symbols);
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(mode);
        // A null value is not formatted; it throws.
        return format.format(value);
    }

    /** True when the customer has a payment card. */
    public static boolean hasCard(Customer customer) {
        // A null customer counts as having no card.
        return customer != null && customer.getHasCard();
    }
}
