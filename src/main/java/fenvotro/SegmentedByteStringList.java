/*
 * Wraps an array of ByteStrings as a read-only random-access list, with an int directory array
 * stored but never read by this class. Membership and index lookups return false or -1 for any
 * non-ByteString before deferring to the inherited search.
 */
package fenvotro;

import java.util.RandomAccess;
import okio.ByteString;

import kotlin.collections.AbstractList;

public final class SegmentedByteStringList extends AbstractList implements RandomAccess {
    public final ByteString[] byteStrings;
    public final int[] directory;

    public final static int MIN_INDEX = 0;

    public SegmentedByteStringList(ByteString[] byteStrings, int[] directory) {
        this.byteStrings = byteStrings;
        this.directory = directory;
    }

    public boolean contains(Object element) {
        if (!(element instanceof ByteString))
            return false;
        return super.contains((ByteString) element);
    }

    public Object get(int index) {
        return this.byteStrings[index];
    }

    /**
     * The size is the array length; directory plays no part.
     */
    public int getSize() {
        return this.byteStrings.length;
    }

    public int indexOf(Object index) {
        if (!(index instanceof ByteString))
            return -1;
        return super.indexOf((ByteString) index);
    }

    public int lastIndexOf(Object index) {
        if (!(index instanceof ByteString))
            return -1;
        return super.lastIndexOf((ByteString) index);
    }
}
