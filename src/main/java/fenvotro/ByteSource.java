/*
 * Declares a closeable byte source that reads into a Buffer.
 */
package fenvotro;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

public abstract interface ByteSource extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
