// Stand-in for Glide's internal ImageDecoder header listener, used by app/dispatch/TaggedDispatcher.kt.
package decode

import android.graphics.ImageDecoder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.request.target.Target
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scales a decode down to fit [width] x [height] (never up; Target.SIZE_ORIGINAL keeps the source
 * size) and asks for low-RAM memory use when [options] prefer RGB_565.
 */
class HeaderDecodedListener(
    private val width: Int,
    private val height: Int,
    private val options: Options?
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        if (options?.get(Downsampler.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565) {
            decoder.memorySizePolicy = ImageDecoder.MEMORY_POLICY_LOW_RAM
        }
        val sourceWidth = info.size.width
        val sourceHeight = info.size.height
        val targetWidth = if (width == Target.SIZE_ORIGINAL) sourceWidth else width
        val targetHeight = if (height == Target.SIZE_ORIGINAL) sourceHeight else height
        val scale = min(targetWidth.toFloat() / sourceWidth, targetHeight.toFloat() / sourceHeight)
        if (scale < 1f) {
            decoder.setTargetSize((sourceWidth * scale).roundToInt(), (sourceHeight * scale).roundToInt())
        }
    }
}
