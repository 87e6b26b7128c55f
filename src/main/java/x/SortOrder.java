package x;

import java.util.Comparator;

import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.product.entity.Product;

/**
 * The list order of the catalog's groups (kind 7) and of a group's products (kind 8): by their
 * order field, a missing order last.
 */
public final class SortOrder implements Comparator<Object> {
    public final int kind;

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Any kind but 7 casts to Product; an element of the other type throws ClassCastException.
        Integer a = kind == 7 ? ((Group) first).getOrder() : ((Product) first).getOrder();
        Integer b = kind == 7 ? ((Group) second).getOrder() : ((Product) second).getOrder();
        // A missing order counts as Integer.MAX_VALUE, so it sorts last and ties with an explicit
        // MAX_VALUE order.
        return Integer.compare(a == null ? Integer.MAX_VALUE : a, b == null ? Integer.MAX_VALUE : b);
    }
}
