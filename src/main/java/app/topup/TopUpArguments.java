package app.topup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import se.obrotra.refillsdk.RefillSdk;
import se.obrotra.refillsdk.modules.product.entity.Catalog;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

/**
 * The top-up screens' selection, read from their "arg_top_up_data" argument.
 */
public final class TopUpArguments {
    private TopUpArguments() {}

    /** The top-up selection of the screen (its "arg_top_up_data" argument), or null. */
    public static TopUpData topUpData(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        // A missing key gives null; a value of another type makes the cast throw
        // ClassCastException.
        return arguments == null ? null : (TopUpData) arguments.getSerializable("arg_top_up_data");
    }

    /** True when the top-up is paid with points (the bonus flow). */
    public static boolean isBonusFlow(Fragment fragment) {
        TopUpData data = topUpData(fragment);
        return data != null && data.isBonusFlow;
    }

    /** The customer's phone the top-up is for, or null. */
    public static Phone phone(Fragment fragment) {
        TopUpData data = topUpData(fragment);
        Customer customer = RefillSdk.Companion.getInstance().getRefillModule().getRepository().getCustomer();
        // Null when there is no selection, no customer in the session or no phone id.
        return data == null || customer == null || data.phoneId == null ? null : customer.getPhoneById(data.phoneId);
    }

    /** The product group of the top-up (looked up in the fetched catalogs), or null. */
    public static Group group(Fragment fragment) {
        TopUpData data = topUpData(fragment);
        if (data == null || data.groupId == null) {
            return null;
        }
        // Catalogs are searched in their order and the first match wins.
        for (Catalog catalog : RefillSdk.Companion.getInstance().getProductModule().getRepository().getAllCatalogs()) {
            Group group = findGroup(catalog.getGroups(), data.groupId);
            if (group != null) {
                return group;
            }
        }
        return null;
    }

    /**
     * Depth first: a group's nested groups are searched before its next sibling. A null list
     * matches nothing.
     */
    private static Group findGroup(List<Group> groups, String id) {
        if (groups == null) {
            return null;
        }
        for (Group group : groups) {
            // The id is the receiver, so a group with a null id is skipped rather than throwing.
            if (id.equals(group.getId())) {
                return group;
            }
            Group inner = findGroup(group.getGroups(), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The product of the top-up (in its group), or null. */
    public static Product product(Fragment fragment) {
        TopUpData data = topUpData(fragment);
        Group group = group(fragment);
        // Null when any link is missing: the selection, its product id, the group or the group's
        // products.
        if (data == null || data.productId == null || group == null || group.getProducts() == null) {
            return null;
        }
        for (Product product : group.getProducts()) {
            if (data.productId.equals(product.getId())) {
                return product;
            }
        }
        return null;
    }

    /** True when the top-up ended with an order whose texts the success screen shows. */
    public static boolean hasSuccessfulOrder(Fragment fragment) {
        TopUpData data = topUpData(fragment);
        return data != null && data.successfulOrder != null;
    }

    /** True when the top-up started an auto top-up subscription (a next top-up date is set). */
    public static boolean hasNextTopUpDate(Fragment fragment) {
        TopUpData data = topUpData(fragment);
        return data != null && data.nextTopUpDate != null;
    }
}
