/*
 * Shows one lesson picture in a frame that holds an emoji text view and an image view, with only
 * one of them visible at a time. The content can come from a file or URL path, a drawable name, a
 * list of character codes, an HTML string, or the lesson type's emoji. Paths are loaded with Glide
 * and text is parsed with Html.fromHtml. The instance method and the @JvmStatic companion method
 * share one code path, so callers from Kotlin or from Java static calls get the same result.
 */
package com.solvedor.android.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBindings

import com.solvedor.android.R
import com.solvedor.android.data.model.LessonType
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import app.databinding.ChartsProgressBinding

import extensions.gone
import extensions.visible

class PictureView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val binding: ChartsProgressBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_picture, this, false)
        addView(root)
        val etvImage = ViewBindings.findChildViewById<EmojiTextView>(root, R.id.etv_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.etv_image))
        val layout = root as FrameLayout
        val ivImage = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_image))
        binding = ChartsProgressBinding(layout, etvImage, layout, ivImage, 9)
    }

    /**
     * Gives the text picture 80sp when large and 70sp otherwise. A later setPictureContent call
     * with a non-null textSize overrides this.
     */
    fun setLessonTextSize(isLargeSize: Boolean) {
        (binding.etvImage as EmojiTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isLargeSize) 80f else 70f)
    }

    /**
     * The same as the static form, for this view.
     */
    fun setPictureContent(
        imagePath: String?,
        imageResourceName: String? = null,
        emojiCodes: List<Int>? = emptyList(),
        html: String? = null,
        textSize: Float? = null,
        type: LessonType? = null
    ) = PictureView.setPictureContent(this, imagePath, imageResourceName, emojiCodes, html, textSize, type)

    companion object {
        @JvmStatic
        fun setPictureContent(
            view: PictureView,
            imagePath: String?,
            imageResourceName: String? = null,
            emojiCodes: List<Int>? = emptyList(),
            html: String? = null,
            textSize: Float? = null,
            type: LessonType? = null
        ) {
            // Both casts depend on the binding holding an EmojiTextView and an ImageView, which
            // the init block looked up with those types.
            val etvImage = view.binding.etvImage as EmojiTextView
            val ivImage = view.binding.ivImage as ImageView
            // Only the first non-empty source in this order is used. For example, if both
            // imagePath and html are given, only the image is shown and the html is ignored.
            when {
                // URL or file path
                !imagePath.isNullOrEmpty() -> {
                    etvImage.gone()
                    ivImage.visible()
                    // Glide loads asynchronously, so the image appears after this call has already
                    // returned.
                    Glide.with(view.rootView.context)
                        .load(imagePath)
                        .into(ivImage)
                }
                // res/drawable
                !imageResourceName.isNullOrEmpty() -> {
                    etvImage.gone()
                    ivImage.visible()
                    // Drawable resource names use underscores, so "star-gold" is looked up as
                    // "star_gold". getIdentifier returns 0 when no drawable has that name.
                    val resId = view.context.resources.getIdentifier(
                        imageResourceName.replace("-", "_"),
                        "drawable",
                        view.context.packageName
                    )
                    // When no drawable matches, the name as originally passed, with its hyphens,
                    // is handed to Glide and scaled with fitCenter.
                    if (resId != 0)
                        ivImage.setImageResource(resId)
                    else
                        (Glide.with(view.rootView.context)
                            .load(imageResourceName)
                            .fitCenter() as RequestBuilder<*>)
                            .into(ivImage)
                }
                // Emoji code
                !emojiCodes.isNullOrEmpty() -> {
                    // A null textSize keeps whatever size the text view already has, such as the
                    // size set by setLessonTextSize.
                    if (textSize != null) {
                        etvImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                    }
                    var text = ""
                    // Each code becomes a numeric character reference, so [65, 66] gives
                    // "&#65;&#66;" for Html.fromHtml to turn into characters.
                    emojiCodes.map { code ->
                        text += "&#$code;"
                    }
                    etvImage.text = Html.fromHtml(text)
                    etvImage.visible()
                    ivImage.gone()
                }
                // HTML text
                !html.isNullOrEmpty() -> {
                    if (textSize != null) {
                        etvImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                    }
                    // The HTML is parsed into styled text instead of being shown as raw markup.
                    etvImage.text = Html.fromHtml(html)
                    etvImage.visible()
                    ivImage.gone()
                }
                // Emoji
                else -> {
                    // A null type sets null text, so the text view is shown empty.
                    etvImage.text = type?.emoji
                    etvImage.visible()
                    ivImage.gone()
                }
            }
        }
    }
}
