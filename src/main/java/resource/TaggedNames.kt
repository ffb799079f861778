// The short names under which app/dispatch/TaggedDispatcher.kt uses Glide's public bitmap classes.
package resource

typealias BufferedStream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
typealias DecodeCallbacks = com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
