/*
 * Sequential reader with typed next calls, hasNext and skip, field-number and tag queries. Nesting
 * goes through beginNested or through a MessageReader from nestedReader.
 */
package serial;

import descriptors.ElementDescriptor;
import strategies.ValueDeserializer;

public interface StreamReader {
    MessageReader nestedReader(ElementDescriptor p);

    Object nextObject(ValueDeserializer p);

    boolean nextBoolean();

    byte nextByte();

    char nextChar();

    double nextDouble();

    float nextFloat();

    long nextLong();

    short nextShort();

    String nextString();

    boolean hasNext();

    void skip();

    int getFieldNumber(ElementDescriptor p);

    int getTag();

    StreamReader beginNested(ElementDescriptor p);
}
