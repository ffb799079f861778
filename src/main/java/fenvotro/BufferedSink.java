/*
 * Declares a buffered byte sink that is also an NIO WritableByteChannel: writes of arrays, byte
 * strings, UTF-8 text and fixed-width or textual numbers return the sink for chaining, and emit or
 * flush push buffered bytes onward.
 */
package fenvotro;

import java.nio.channels.WritableByteChannel;
import okio.Buffer;
import okio.ByteString;

public abstract interface BufferedSink extends ByteSink, WritableByteChannel {
    Buffer buffer();

    BufferedSink write(byte[] byteArray);

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] byteArray, int offset, int byteCount);

    long writeAll(ByteSource ByteSource);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalLong(long v);

    BufferedSink emit();

    BufferedSink emitCompleteSegments();

    @SuppressWarnings("RedundantThrows")
    void flush();
}
