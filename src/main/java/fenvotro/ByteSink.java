/*
 * Declares a closeable, flushable byte sink that takes bytes from a Buffer.
 */
package fenvotro;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;
import java.io.Flushable;

public abstract interface ByteSink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    void flush();

    Timeout timeout();

    void close();
}
