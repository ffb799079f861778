// The short name under which app/dispatch/TaggedDispatcher.kt uses Glide's public ExceptionPassthroughInputStream.
package util

typealias ExceptionCapturingStream = com.bumptech.glide.util.ExceptionPassthroughInputStream
