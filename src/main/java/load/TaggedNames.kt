// The short names under which app/dispatch/TaggedDispatcher.kt uses Glide's public load classes.
package load

typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser
