/*
 * Serializes a UByteArray as a sequence of bytes, one element per position, using
 * UByteSerializer's descriptor for every element. Decoding goes through a ByteArrayBuilder:
 * toBuilder seeds it from an existing array, and readElement appends one byte at a time. getSize
 * reports the storage length.
 */
package serialization.unsigned;

import core.UByte;
import core.UByteArray;
import encoding.CompositeEncoderImpl;
import intrinsics.Checks;
import serial.MessageReader;
import serial.MessageWriter;

public final class UByteArraySerializer extends PrimitiveArraySerializer {
    public static final UByteArraySerializer INSTANCE = new UByteArraySerializer();

    public UByteArraySerializer() {
        super(UByteSerializer.INSTANCE);
        int i = UByte.SIZE_BITS;
    }

    @Override
    public final int getSize(Object obj) {
        byte[] bArr = ((UByteArray) obj).storage;
        Checks.checkNotNullParameter("$this$collectionSize", bArr);
        return bArr.length;
    }

    @Override
    public final void readElement(MessageReader messageReader, int i, Object obj, boolean z) {
        ByteArrayBuilder byteArrayBuilder = (ByteArrayBuilder) obj;
        Checks.checkNotNullParameter("builder", byteArrayBuilder);
        // Reads the byte for element index i, then makes room before storing it at size, which
        // then grows by one.
        byte value = messageReader.readNested(descriptor, i).nextByte();
        PrimitiveArrayBuilder.ensureCapacityDefault(byteArrayBuilder);
        byteArrayBuilder.data[byteArrayBuilder.size++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bArr = ((UByteArray) obj).storage;
        Checks.checkNotNullParameter("$this$toBuilder", bArr);
        return new ByteArrayBuilder(bArr);
    }

    @Override
    public final Object empty() {
        return new UByteArray(new byte[0]);
    }

    @Override
    public final void serializeContent(MessageWriter messageWriter, Object obj, int i) {
        byte[] bArr = ((UByteArray) obj).storage;
        Checks.checkNotNullParameter("encoder", messageWriter);
        Checks.checkNotNullParameter("content", bArr);
        // Writes only the first i bytes, so i must not exceed the array length. Each byte goes
        // through beginElement with its own index.
        for (int i2 = 0; i2 < i; i2++) {
            ((CompositeEncoderImpl) messageWriter).beginElement(descriptor, i2).writeByte(bArr[i2]);
        }
    }
}
