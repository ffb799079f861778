// Okio's public Buffer members under the names the buffer helpers call.
package app.buffer

import okio.Buffer

/** The byte at [pos] (Buffer's get), without consuming it. */
fun Buffer.byteAt(pos: Long): Byte = this[pos]
