package topup;

import android.content.Context;

import app.extensions.Extensions;

import coil.Coil;
import coil.ImageLoader;

import format.NumberFormatting;

import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

/**
 * The texts of the top-up screens that are made from the phone and the product, and their
 * image loader.
 */
public final class TextResources {
    /**
     * The single instance, also passed to localized as the section the balance label is looked up
     * in.
     */
    public static final TextResources formatter = new TextResources();

    private TextResources() {}

    /** The phone's balance: its label and the amount in euros; empty without a phone. */
    public String formatBalance(Phone phone, Product product) {
        // Without a phone there is no balance to show; the product is not read here.
        if (phone == null) {
            return "";
        }
        // The flags are combined with |, so the amount gets both two decimals and the currency.
        String amount = NumberFormatting.formatNumber(phone.getBalanceAmount(), NumberFormatting.TWO_DECIMALS | NumberFormatting.USE_CURRENCY);
        return Extensions.localized(formatter, "_5.0_Balance") + " " + amount;
    }

    /** The product's price: in points in the bonus flow, else in euros (as on its row). */
    public static String formatAmount(Product product, boolean bonusFlow) {
        // A null product gives an empty text and never reaches the pricing title.
        return product == null ? "" : pricing.TextResources.title(product, bonusFlow);
    }

    /** The app's image loader (Coil's). */
    public static ImageLoader imageLoader(Context context) {
        return Coil.imageLoader(context);
    }
}
