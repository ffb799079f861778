// Stand-in for Okio's internal Segment (a piece of a buffer's bytes in a circular chain), used by app/buffer/BufferUtilKt.kt.
package fenvotro;

import okio.Buffer;

public final class Segment {
    public final byte[] data;
    /** The first readable byte in data. */
    public int pos;
    /** The first byte after the readable ones. */
    public int limit;
    /** The following segment; the chain is circular, so the last one links back to the first. */
    public Segment next;

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }

    /** The first segment of a chain over a copy of the buffer's bytes (the buffer keeps them); null when it is empty. */
    public static Segment headOf(Buffer buffer) {
        if (buffer.size() == 0L) {
            return null;
        }
        byte[] bytes = buffer.snapshot().toByteArray();
        Segment head = new Segment(bytes, 0, bytes.length);
        head.next = head;
        return head;
    }
}
