// Stand-in for Glide's internal animated-drawable Resource, used by app/dispatch/TaggedDispatcher.kt.
package resource

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource

/** An animated drawable as a Glide resource; its size counts [frameBuffers] ARGB frames of the drawable's size. */
class AnimatedResource(private val drawable: AnimatedImageDrawable, private val frameBuffers: Int) : Resource<Drawable> {
    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable

    override fun getSize(): Int = drawable.intrinsicWidth * drawable.intrinsicHeight * 4 * frameBuffers

    override fun recycle() {
        drawable.stop()
        drawable.clearAnimationCallbacks()
    }
}
