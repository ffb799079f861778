/*
 * Shows an icon from a bundled drawable named by the icon id, otherwise from the URL through
 * Glide; a null or empty id goes straight to the URL.
 */
package app.badges

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class DrawableImageLoader(private val context: Context) {

    fun loadImage(iconId: String?, iconUrl: String?, imageView: ImageView) {
        iconId
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                val iconResId = context.resources.getIdentifier(
                    replace("-", "_"),
                    "drawable",
                    context.packageName
                )
                // getIdentifier returns 0 when no drawable exists, which falls back to the URL.
                // Example: badge-gold is looked up as badge_gold.
                if (iconResId != 0) {
                    imageView.setImageResource(iconResId)
                } else {
                    Glide.with(imageView.context)
                        .load(iconUrl)
                        .into(imageView)
                }
            }
            ?: run {
                Glide.with(imageView.context)
                    .load(iconUrl)
                    .into(imageView)
            }
    }
}
