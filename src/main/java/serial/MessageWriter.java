/*
 * Writing side for objects, addressed by descriptor and index, plus checks and clears on fields.
 */
package serial;

import descriptors.ElementDescriptor;
import strategies.ValueSerializer;

public interface MessageWriter {
    void writeObject(ElementDescriptor p, int p1, ValueSerializer p2, Object p3);

    boolean hasField(ElementDescriptor p);

    void clearField(ElementDescriptor p);
}
