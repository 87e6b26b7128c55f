/*
 * Immutable, serializable value describing a completed order: a reference plus two nullable point
 * amounts, with value equality and hashing over all three fields.
 */
package app.topup;

import java.io.Serializable;

import runtime.NullChecks;

public final class SuccessfulOrder implements Serializable {
    public final Integer earnedPoints;
    public final String reference;
    public final Integer pointsDebitAmount;

    public SuccessfulOrder(String reference, Integer pointsDebitAmount, Integer earnedPoints) {
        this.reference = reference;
        this.pointsDebitAmount = pointsDebitAmount;
        this.earnedPoints = earnedPoints;
    }

    /**
     * Equal only to another SuccessfulOrder whose reference, pointsDebitAmount and earnedPoints
     * all match under NullChecks.areEqual, which keeps it consistent with hashCode over the same
     * fields.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessfulOrder)) {
            return false;
        }
        SuccessfulOrder order = (SuccessfulOrder) other;
        if (!NullChecks.areEqual(reference, order.reference) || !NullChecks.areEqual(pointsDebitAmount, order.pointsDebitAmount) || !NullChecks.areEqual(earnedPoints, order.earnedPoints)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31 in the order reference, debit, earned, and a null counts
     * as 0; for example, a null reference, debit 5 and earned 2 give (0*31 + 5)*31 + 2 = 157.
     */
    public int hashCode() {
        String ref = reference;
        int earnedHash = 0;
        int afterReference = (ref == null ? 0 : ref.hashCode()) * 31;
        Integer debit = pointsDebitAmount;
        int afterDebit = (afterReference + (debit == null ? 0 : debit.hashCode())) * 31;
        Integer earned = earnedPoints;
        if (earned != null) {
            earnedHash = earned.hashCode();
        }
        return afterDebit + earnedHash;
    }

    public String toString() {
        return "SuccessfulOrder(reference=" + reference + ", pointsDebitAmount=" + pointsDebitAmount + ", earnedPoints=" + earnedPoints + ')';
    }
}
