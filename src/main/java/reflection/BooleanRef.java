/*
 * Mutable, serializable box for a boolean whose text form is its value.
 */
package reflection;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean value;

    public String toString() {
        return String.valueOf(this.value);
    }
}
