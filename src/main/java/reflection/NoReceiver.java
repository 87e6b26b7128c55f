/*
 * Shared marker object passed as the receiver of references that are not bound to any instance.
 */
package reflection;

import java.io.Serializable;

public final class NoReceiver implements Serializable {
    public static final NoReceiver INSTANCE = new NoReceiver();
}
