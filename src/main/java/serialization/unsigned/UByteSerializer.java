/*
 * Encodes a UByte as its single raw byte under a primitive descriptor named kotlin.UByte, and
 * decodes by reading one byte back into a new UByte.
 */
package serialization.unsigned;

import core.UByte;
import descriptors.SerialDescriptor;
import helpers.Extensions;
import intrinsics.Checks;
import serial.StreamReader;
import serial.StreamWriter;
import serializers.KSerializer;

public final class UByteSerializer implements KSerializer {
    public static final PrimitiveDescriptor descriptor;
    public static final UByteSerializer INSTANCE = new UByteSerializer();

    static {
        descriptor = Extensions.primitiveSerialDescriptor("kotlin.UByte", PrimitiveKind.INSTANCE);
    }

    @Override
    public final Object deserialize(StreamReader streamReader) {
        Checks.checkNotNullParameter("decoder", streamReader);
        // The byte keeps its signed Java form, so a UByte of 200 travels as -56 and comes back
        // with the same bits.
        return new UByte(streamReader.nestedReader(descriptor).nextByte());
    }

    @Override
    public final void serialize(StreamWriter streamWriter, Object obj) {
        byte b = ((UByte) obj).data;
        Checks.checkNotNullParameter("encoder", streamWriter);
        streamWriter.beginNested(descriptor).writeByte(b);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
