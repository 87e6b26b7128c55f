/*
 * Mutable, serializable box for a long whose text form is its value.
 */
package reflection;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long value;

    public String toString() {
        return String.valueOf(this.value);
    }
}
