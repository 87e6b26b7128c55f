/*
 * Immutable, serializable snapshot of one top-up flow: phone, group, product, order id, next date,
 * a bonus flag and an optional completed order. New states are made with copy, which takes each
 * field from the source or from an argument under a bit mask. Equality and hashing cover all seven
 * fields.
 */
package app.topup;

import java.io.Serializable;
import java.util.Date;

import runtime.NullChecks;

public final class TopUpData implements Serializable {
    public final Date nextTopUpDate;
    public final String groupId;
    public final boolean isBonusFlow;
    public final String refillOrderId;
    public final String phoneId;
    public final String productId;
    public final SuccessfulOrder successfulOrder;

    public TopUpData(String phoneId, String groupId, String productId, String refillOrderId, Date nextTopUpDate, boolean isBonusFlow, SuccessfulOrder successfulOrder) {
        this.phoneId = phoneId;
        this.groupId = groupId;
        this.productId = productId;
        this.refillOrderId = refillOrderId;
        this.nextTopUpDate = nextTopUpDate;
        this.isBonusFlow = isBonusFlow;
        this.successfulOrder = successfulOrder;
    }

    /**
     * Starts a flow with only the phone known: every other reference is null and isBonusFlow is
     * false.
     */
    public TopUpData(String phoneId) {
        this(phoneId, null, null, null, null, false, null);
    }

    // Each set bit of mask keeps the source's value; phoneId and refillOrderId become null when their bit is clear.
    public static TopUpData copy(TopUpData source, String groupId, String productId, Date nextTopUpDate, boolean isBonusFlow, SuccessfulOrder successfulOrder, int mask) {
        // Bits 1 and 8 have no matching parameter, so phoneId and refillOrderId can only be kept
        // or dropped, never replaced.
        String phoneId = (mask & 1) != 0 ? source.phoneId : null;
        // For bits 2, 4, 16, 32 and 64, a clear bit lets the caller's argument through. For
        // example, mask 63 with a new order keeps the first six fields and replaces only
        // successfulOrder, while mask 0 keeps nothing from the source.
        if ((mask & 2) != 0) {
            groupId = source.groupId;
        }
        if ((mask & 4) != 0) {
            productId = source.productId;
        }
        String refillOrderId = (mask & 8) != 0 ? source.refillOrderId : null;
        if ((mask & 16) != 0) {
            nextTopUpDate = source.nextTopUpDate;
        }
        if ((mask & 32) != 0) {
            isBonusFlow = source.isBonusFlow;
        }
        if ((mask & 64) != 0) {
            successfulOrder = source.successfulOrder;
        }
        // Always builds a new instance; the source object is left unchanged.
        return new TopUpData(phoneId, groupId, productId, refillOrderId, nextTopUpDate, isBonusFlow, successfulOrder);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopUpData)) {
            return false;
        }
        TopUpData data = (TopUpData) other;
        // isBonusFlow is compared with != because it is primitive; the six reference fields go
        // through NullChecks.areEqual.
        if (!NullChecks.areEqual(phoneId, data.phoneId) || !NullChecks.areEqual(groupId, data.groupId) || !NullChecks.areEqual(productId, data.productId) || !NullChecks.areEqual(refillOrderId, data.refillOrderId) || !NullChecks.areEqual(nextTopUpDate, data.nextTopUpDate) || isBonusFlow != data.isBonusFlow || !NullChecks.areEqual(successfulOrder, data.successfulOrder)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same multiplier-31 fold as SuccessfulOrder, with null as 0 and the flag as 1 or 0;
     * for example, all references null with isBonusFlow true give (0 + 1)*31 + 0 = 31.
     */
    public int hashCode() {
        String phone = phoneId;
        int afterPhone = (phone == null ? 0 : phone.hashCode()) * 31;
        String group = groupId;
        int afterGroup = 31 * (afterPhone + (group == null ? 0 : group.hashCode()));
        String product = productId;
        int afterProduct = (afterGroup + (product == null ? 0 : product.hashCode())) * 31;
        String order = refillOrderId;
        int afterOrder = (afterProduct + (order == null ? 0 : order.hashCode())) * 31;
        Date date = nextTopUpDate;
        int afterDate = (afterOrder + (date == null ? 0 : date.hashCode())) * 31;
        int bonusHash = isBonusFlow ? 1 : 0;
        int afterBonus = (afterDate + (bonusHash)) * 31;
        SuccessfulOrder successfulOrder = this.successfulOrder;
        return afterBonus + (successfulOrder == null ? 0 : successfulOrder.hashCode());
    }

    public String toString() {
        return "TopUpData(phoneId=" + phoneId + ", groupId=" + groupId + ", productId=" + productId + ", refillOrderId=" + refillOrderId + ", nextTopUpDate=" + nextTopUpDate + ", isBonusFlow=" + isBonusFlow + ", successfulOrder=" + successfulOrder + ')';
    }
}
