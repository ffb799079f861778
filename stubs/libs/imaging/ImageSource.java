// Stand-in for Glide's package-private ImageReader interface, used by UrlFetcher.
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** One image source that can be decoded and whose header can be read. */
public interface ImageSource {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getImageOrientation() throws IOException;

    /** Releases what the source holds after decoding. */
    void cleanup();
}
