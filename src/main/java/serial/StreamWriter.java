/*
 * Sequential writer with typed write calls for values in order. beginField returns a
 * MessageWriter, beginNested opens a nested StreamWriter, and clearField and endMessage complete
 * the set.
 */
package serial;

import descriptors.ElementDescriptor;
import modules.ModuleRegistry;
import strategies.ValueSerializer;

public interface StreamWriter {
    void writeObject(ValueSerializer p, Object p1);

    void writeBoolean(boolean p);

    void writeByte(byte p);

    void writeChar(char p);

    void writeDouble(double p);

    void writeFloat(float p);

    void writeInt(int p);

    void writeLong(long p);

    void writeShort(short p);

    void writeString(String p);

    MessageWriter beginField(ElementDescriptor p);

    ModuleRegistry getDescriptor();

    StreamWriter beginNested(ElementDescriptor p);

    void clearField(ElementDescriptor p, int p1);

    void endMessage();
}
