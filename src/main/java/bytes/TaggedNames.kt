// The short names under which app/dispatch/TaggedDispatcher.kt uses Okio's public Options and ByteString.
package bytes

typealias ByteOptions = okio.Options
typealias ByteSequence = okio.ByteString
