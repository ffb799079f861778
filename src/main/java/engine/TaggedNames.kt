// The short name under which app/dispatch/TaggedDispatcher.kt uses Glide's public Resource.
package engine

typealias ResourceHolder = com.bumptech.glide.load.engine.Resource<Any>
