/*
 * Keeps one bit per descriptor element, with the first 64 elements in field and any further
 * elements in words. Bits that match no element start set, so only real element positions start
 * clear.
 */
package serialization.unsigned;

import decoding.AbsentElementHandler;
import descriptors.SerialDescriptor;
import functions.PropertyBlock;
import intrinsics.Checks;

public final class BitMask {
    public static final long[] EMPTY_LONGS = new long[0];
    public final SerialDescriptor descriptor;
    public final PropertyBlock fallback;
    public long field;
    public final long[] words;

    public BitMask(SerialDescriptor serialDescriptor, AbsentElementHandler absentElementHandler) {
        Checks.checkNotNullParameter("descriptor", serialDescriptor);
        this.descriptor = serialDescriptor;
        this.fallback = absentElementHandler;
        int l = serialDescriptor.getElementsCount();
        long j = 0;
        if (l <= 64) {
            // Java uses only the low six bits of a long shift count, so -1L << 64 would give -1,
            // and exactly 64 elements gets 0 instead. For 3 elements, -1L << 3 leaves bits 0 to 2
            // clear.
            this.field = l != 64 ? (-1L << l) : j;
            this.words = EMPTY_LONGS;
            return;
        }
        this.field = 0;
        // Counts the words needed for elements past the first 64. For example, 100 elements gives
        // 99 >>> 6 = 1 word, covering elements 64 to 99.
        int slots = (l - 1) >>> 6;
        long[] jArr = new long[slots];
        // marks the bits past the last element in the final word
        if ((l & 63) != 0) {
            jArr[slots - 1] = -1L << l;
        }
        this.words = jArr;
    }
}
