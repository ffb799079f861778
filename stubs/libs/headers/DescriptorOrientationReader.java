// Stand-in for Glide's private orientation reader over a ParcelFileDescriptor, used by UrlFetcher.
package headers;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

/** Lets one parser read the orientation from the start of the file, then rewinds the file again. */
public final class DescriptorOrientationReader {
    private final ParcelFileDescriptorRewinder rewinder;
    private final ArrayPool pool;

    public DescriptorOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
        this.rewinder = rewinder;
        this.pool = pool;
    }

    public int getOrientation(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream stream = null;
        try {
            stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
            return parser.getOrientation(stream, pool);
        } finally {
            if (stream != null) {
                stream.release();
            }
            rewinder.rewindAndGet();
        }
    }
}
