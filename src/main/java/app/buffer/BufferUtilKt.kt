package app.buffer

import fenvotro.BufferedSource
import fenvotro.Segment
import fenvotro.SegmentedByteStringList

/**
 * Lowercase ASCII hex digits, indexed by nibble value: 10 maps to 'a' and 15 to 'f'.
 */
@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray()

// Compares bytes[1 until byteCount] with the data from segmentPos on, following the segment chain.
fun Segment.rangeEquals(
  segmentPos: Int,
  bytes: ByteArray,
  byteCount: Int,
): Boolean {
  var segment = this
  var segmentPos = segmentPos
  var segmentLimit = segment.limit
  var data = segment.data

  // Index 0 is never compared here, so bytes[0] is not checked by this function.
  var i = 1
  while (i < byteCount) {
    if (segmentPos == segmentLimit) {
      // Throws if the chain ends before byteCount bytes, so the data must hold at least that many
      // bytes from segmentPos.
      segment = segment.next!!
      data = segment.data
      segmentPos = segment.pos
      segmentLimit = segment.limit
    }

    if (data[segmentPos] != bytes[i]) return false

    segmentPos++
    i += 1
  }
  return true
}

fun BufferedSource.readLine(newline: Long): String {
  return when {
    // We found a CRLF '\r\n', skip both bytes.
    newline > 0 && this.byteAt(newline - 1) == '\r'.code.toByte() -> {
      this.readString(newline - 1, Charsets.UTF_8).also {
        this.skip(2)
      }
    }
    // We found a LF '\n', skip it.
    else -> {
      this.readString(newline, Charsets.UTF_8).also {
        this.skip(1)
      }
    }
  }
}

/**
 * Matches the buffered bytes against the trie of [options] and returns the selected index.
 * Returns -1 when nothing matches, and -2 when the buffer runs out while [selectTruncated] is set.
 */
fun BufferedSource.select(options: SegmentedByteStringList, selectTruncated: Boolean): Int {
  options.run {
    val head = Segment.headOf(this@select) ?: return if (selectTruncated) -2 else -1
    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    var index = 0
    var scanOrSelect = -1

    navigate@ while (true) {
      // Each node starts with a byte count, negative for a scan of that many bytes and otherwise a
      // select among that many. Then comes a result index, or -1 for none.
      val scanByteCount = directory[index++]
      val selectPrefixLength = directory[index++]
      if (selectPrefixLength != -1) {
        scanOrSelect = selectPrefixLength
      }

      if (s == null) {
        break
      }

      val selectChoice: Int
      if (scanByteCount < 0) {
        // Scan node: each following byte must match in order.
        val rangeLimit = index + (scanByteCount * -1)
        while (true) {
          // Masking gives 0..255 so that bytes at or above 0x80 match the directory's non-negative
          // entries.
          val byte = data[pos++].toInt() and 0xff
          if (byte != directory[index++]) return scanOrSelect

          val indexLimit = index == rangeLimit

          if (pos == limit) {
            s = s!!.next!!
            data = s.data
            pos = s.pos
            limit = s.limit

            // The segment chain is circular, so coming back to head means every buffered byte was
            // read.
            if (s === head) {
              // The buffer ran out partway through a scan, so the result is truncated rather than
              // a full match.
              if (!indexLimit) break@navigate

              // The buffer is exhausted; this node is the last one to follow.
              s = null
            }
          }

          if (indexLimit) {
            selectChoice = directory[index]
            break
          }
        }
      } else {
        // Select node: look the byte up among the node's choices.
        val byte = data[pos++].toInt() and 0xff
        val rangeLimit = index + scanByteCount
        while (true) {
          if (index == rangeLimit) return scanOrSelect
          if (byte == directory[index]) break
          index++
        }
        // The choice table directly follows the byte table and has the same length, so the match
        // at index pairs with index + scanByteCount.
        selectChoice = directory[index + scanByteCount]

        if (pos == limit) {
          s = s.next!!
          data = s.data
          pos = s.pos
          limit = s.limit

          if (s === head) {
            s = null
          }
        }
      }

      // A non-negative choice is the selected option. A negative one is a node offset, so -12
      // continues at directory[12].
      if (selectChoice >= 0) return selectChoice

      index = -selectChoice
    }

    if (selectTruncated) return -2
    return scanOrSelect
  }
}
