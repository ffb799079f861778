// Stand-in for Glide's internal ImageHeaderParserUtils.OrientationReader, used by app/dispatch/TaggedDispatcher.kt.
package load

import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException

/** Reads an image's EXIF orientation with one header parser. */
interface OrientationReader {
    @Throws(IOException::class)
    fun readOrientation(parser: ImageHeaderParser): Int
}
