// Glide and Tink members under the R8 names app/dispatch/TaggedDispatcher.kt calls them by.
package app.dispatch

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.MessageLite
import java.io.InputStream
import java.nio.ByteBuffer

internal fun ImageHeaderParser.readOrientation(stream: InputStream?, pool: ArrayPool?): Int = getOrientation(stream!!, pool!!)

internal fun ImageHeaderParser.readOrientation(buffer: ByteBuffer?, pool: ArrayPool?): Int = getOrientation(buffer!!, pool!!)

internal fun DataFetcher<*>.e(): DataSource = dataSource

internal fun MessageLite.h(): ByteString = toByteString()
