// Glide members under the names app/dispatch/TaggedDispatcher.kt calls them by.
package app.dispatch

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * The !! turns a null stream or pool into a NullPointerException here, before Glide's non-null
 * getOrientation runs.
 */
internal fun ImageHeaderParser.readOrientation(stream: InputStream?, pool: ArrayPool?): Int = getOrientation(stream!!, pool!!)

/**
 * Same for a ByteBuffer source.
 */
internal fun ImageHeaderParser.readOrientation(buffer: ByteBuffer?, pool: ArrayPool?): Int = getOrientation(buffer!!, pool!!)


