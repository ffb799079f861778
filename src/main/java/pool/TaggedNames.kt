// The short names under which app/dispatch/TaggedDispatcher.kt uses Glide's public pools.
package pool

typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
typealias BitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
