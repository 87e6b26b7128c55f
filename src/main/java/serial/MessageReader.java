/*
 * Reading side for structured values. Each read names an element descriptor and usually an element
 * index, with typed reads for primitives and strings, plus object, enum, field-count and skip
 * calls. readNested hands over to a StreamReader for the element.
 */
package serial;

import descriptors.ElementDescriptor;
import modules.ModuleRegistry;
import strategies.ValueDeserializer;
import strategies.ValueSerializer;

public interface MessageReader {
    Object readObject(ElementDescriptor p, int p1, ValueDeserializer p2, Object p3);

    Object readNestedObject(ElementDescriptor p, int p1, ValueSerializer p2, Object p3);

    boolean readBoolean(ElementDescriptor p, int p1);

    byte readByte(ElementDescriptor p, int p1);

    char readChar(ElementDescriptor p, int p1);

    double readDouble(ElementDescriptor p, int p1);

    float readFloat(ElementDescriptor p, int p1);

    int getFieldCount(ElementDescriptor p);

    long readLong(ElementDescriptor p, int p1);

    short readShort(ElementDescriptor p, int p1);

    String readString(ElementDescriptor p, int p1);

    ModuleRegistry getDescriptor();

    StreamReader readNested(ElementDescriptor p, int p1);

    void reset();

    void skipField(ElementDescriptor p);

    int readEnum(ElementDescriptor p, int p1);
}
