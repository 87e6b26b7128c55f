/*
 * Growable int buffer that collects values and returns a UIntArray holding exactly the filled
 * part.
 */
package serialization.unsigned;

import java.util.Arrays;

import core.UIntArray;
import intrinsics.Checks;

public final class IntArrayBuilder extends PrimitiveArrayBuilder {
    public int[] data;
    public int size;

    public IntArrayBuilder(int[] iArr) {
        this.data = iArr;
        this.size = iArr.length;
        // The given array counts as already filled; this call only guarantees room for at least 10
        // values.
        ensureCapacity(10);
    }

    @Override
    public final Object build() {
        int[] copyOf = Arrays.copyOf(this.data, this.size);
        Checks.checkNotNullExpressionValue("copyOf(this, newSize)", copyOf);
        return new UIntArray(copyOf);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final void ensureCapacity(int i) {
        int[] iArr = this.data;
        if (iArr.length < i) {
            // Grows to the larger of double the length and the request. Length 4 asked for 5 gives
            // 8, asked for 20 gives 20, and an empty array takes the request as is.
            int doubled = iArr.length * 2;
            int[] copyOf = Arrays.copyOf(iArr, i < doubled ? doubled : i);
            Checks.checkNotNullExpressionValue("copyOf(this, newSize)", copyOf);
            this.data = copyOf;
        }
    }
}
