/*
 * Mutable, serializable box for an object whose text form is String.valueOf of it.
 */
package reflection;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object value;

    public String toString() {
        return String.valueOf(this.value);
    }
}
