// The short names under which app/dispatch/TaggedDispatcher.kt uses Glide's public load classes.
package load

typealias EncodeStrategy = com.bumptech.glide.load.EncodeStrategy
typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser
typealias Options = com.bumptech.glide.load.Options
typealias ResourceEncoder = com.bumptech.glide.load.ResourceEncoder<Any>
