/*
 * Adapts a FileOutputStream or a BufferSink to the OutputStream API, picking behaviour on each
 * call from the kind set by whichever constructor ran. Single bytes and byte ranges go straight to
 * the target. Whole-array writes go to the file directly, but for a sink they pass through
 * OutputStream's default, which calls the range overload. Flush reaches only the file, and
 * toString names the sink.
 */
package app.support;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import buffers.BufferSink;
import runtime.NullChecks;

// Writes either to a file stream (kind 0) or to a buffer sink (kind 1); closing never closes the target.
public final class WrappedOutputStream extends OutputStream {
    /**
     * Set once by the constructor: 0 for a file target and 1 for a sink. Every method treats any
     * value other than 0 as a sink.
     */
    public final int kind;
    public final Object target;

    public WrappedOutputStream(FileOutputStream target) {
        super();
        kind = 0;
        this.target = target;
    }

    @Override
    public final void close() {}

    @Override
    public final void flush() throws IOException {
        switch (kind) {
            case 0:
                ((FileOutputStream) target).flush();
                return;
            // A sink target is not flushed by this stream.
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return (BufferSink) target + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public final void write(int i) throws IOException {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((FileOutputStream) target).write(i);
                return;
            default:
                ((BufferSink) target).writeByte(i);
                return;
        }
    }

    public WrappedOutputStream(BufferSink sink) {
        super();
        kind = 1;
        target = sink;
    }

    @Override
    public final void write(byte[] bs) throws IOException {
        switch (kind) {
            case 0:
                NullChecks.checkNotNullParameter("b", bs);
                ((FileOutputStream) target).write(bs);
                return;
            default:
                // OutputStream's default turns this into write(bs, 0, bs.length), which then
                // reaches the sink's range write below.
                super.write(bs);
                return;
        }
    }

    @Override
    public final void write(byte[] bs, int i, int i1) throws IOException {
        Object target = this.target;
        switch (kind) {
            case 0:
                NullChecks.checkNotNullParameter("bytes", bs);
                ((FileOutputStream) target).write(bs, i, i1);
                return;
            default:
                // Offset and length are passed through unchecked, so validating them is left to
                // the target.
                NullChecks.checkNotNullParameter("data", bs);
                ((BufferSink) target).write(bs, i, i1);
                return;
        }
    }
}
