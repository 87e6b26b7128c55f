package pricing

import format.NumberFormatting
import se.obrotra.refillsdk.modules.product.entity.Product

/**
 * The price texts of a product row. highlighted is the points (bonus) mode, where products are
 * paid with points.
 */
object TextResources {
    /** The price: the points it costs in points mode, else its amount in euros. */
    @JvmStatic
    fun title(product: Product, highlighted: Boolean): String {
        val properties = product.properties
        val points = properties?.pointsAmount
        // String.format uses the default locale, so 120 points gives "120 p".
        if (highlighted && points != null) return String.format("%d p", points)
        // Without properties or an actual amount the result is empty, even in points mode with no
        // points.
        val amount = properties?.actualAmount ?: return ""
        return NumberFormatting.formatNumber(amount, NumberFormatting.TWO_DECIMALS or NumberFormatting.USE_CURRENCY)
    }

    /** The regular price (before a campaign); the same as title when there is none. */
    @JvmStatic
    fun subtitle(product: Product, highlighted: Boolean): String {
        val original = product.properties?.originalAmount
        // In points mode the subtitle always repeats the title, e.g. "120 p".
        if (highlighted || original == null) return title(product, highlighted)
        return NumberFormatting.formatNumber(original, NumberFormatting.TWO_DECIMALS or NumberFormatting.USE_CURRENCY)
    }

    /**
     * The points badge: in points mode the customer's points balance, else the points the product
     * earns.
     */
    @JvmStatic
    fun badge(product: Product, highlighted: Boolean, pointsBalance: Int?): String {
        // An unknown balance gives an empty badge rather than "0 p".
        if (highlighted) return if (pointsBalance != null) String.format("%d p", pointsBalance) else ""
        val earned = product.properties?.pointsEarned ?: return ""
        // Earning 15 points shows "+15 p".
        return String.format("+%d p", earned)
    }
}
