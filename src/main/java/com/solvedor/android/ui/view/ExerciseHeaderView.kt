/*
 * Builds an exercise's header from a fixed layout and fills it from an Exercise model. The init
 * block inflates the layout, requires each child view and wraps them in a binding. bindExercise
 * then writes the title, texts, translation hint, audio button and emoji or picture through that
 * binding. Whether the translation hint is shown is kept in shared preferences as a counter under
 * one key. The counter is read when binding and moved on each tap of the toggle.
 */
package com.solvedor.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBindings
import app.badges.EmojiFormatter
import com.solvedor.android.R
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ExerciseType
import app.databinding.DialogItemBinding
import app.databinding.TranslationItemBinding
import extensions.fromHtml
import extensions.hide
import extensions.show
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesManager

class ExerciseHeaderView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Resolved through Koin on first use, so Koin must be started before a bind reads it.
     */
    private val preferencesManager: PreferencesManager by inject()

    private val binding: DialogItemBinding

    // The translation block is the included layout's root; its text view is the content view.
    private val TranslationItemBinding.llTranslation: LinearLayout
        get() = rootLayout

    init {
        // Inflated without attaching and then added, so the layout's root becomes a child of this
        // view and is the view the finder searches.
        val view = LayoutInflater.from(context).inflate(R.layout.view_header_exercise, this, false)
        addView(view)

        // Finds a required child view, failing with the resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val etvEmoji = requireChild<EmojiTextView>(R.id.etv_emoji)
        val flText = requireChild<FrameLayout>(R.id.fl_text)
        val ivAudioVisibility = requireChild<ImageView>(R.id.iv_audio_visibility)
        val ivTranslationVisibility = requireChild<ImageView>(R.id.iv_translation_visibility)
        // Looked up only to require its presence; the binding does not hold it.
        requireChild<LinearLayout>(R.id.ll_action_buttons)
        val pvImage = requireChild<PictureView>(R.id.pv_image)
        val tvOutLangText = requireChild<TextView>(R.id.tv_out_lang_text)
        val tvText = requireChild<TextView>(R.id.tv_text)
        val tvTitle = requireChild<TextView>(R.id.tv_title)
        val vTranslation = requireChild<View>(R.id.v_translation)

        // The cast requires the layout's root to be a ConstraintLayout, or construction throws.
        binding = DialogItemBinding(
            view as ConstraintLayout,
            etvEmoji,
            flText,
            ivAudioVisibility,
            ivTranslationVisibility,
            pvImage,
            tvOutLangText,
            tvText,
            tvTitle,
            TranslationItemBinding.bind(vTranslation)
        )
    }

    fun bindExercise(
        exercise: Exercise,
        audioClickListener: ((String) -> Unit)? = null,
        exerciseHintCallback: (() -> Unit)? = null
    ) {
        with(binding) {
            exercise.apply {
                tvTitle.text = objective.fromHtml()

                outLangText?.let {
                    tvOutLangText.text = it.fromHtml()
                    tvOutLangText.show()
                } ?: tvOutLangText.hide()

                // Fill-in-the-blanks exercises show no main text block. Other types prefer
                // textLabel and fall back to text when the label is null or empty.
                if (exerciseType == ExerciseType.FILL_BLANKS) {
                    flText.hide()
                } else {
                    flText.show()
                    tvText.text = if (textLabel.isNullOrEmpty()) {
                        text?.fromHtml()
                    } else {
                        textLabel?.fromHtml()
                    }
                }

                // With a hint callback the hint starts hidden, and later taps hand control to the
                // callback.
                if (exerciseHintCallback != null) {
                    translationItem.llTranslation.hide()
                }

                if (textTranslation.isNullOrEmpty().not()) {
                    var visibilityDefault = preferencesManager.preferences
                        .getInt("key-exercise-hint-visibility-default", -1)

                    // Only stored values 0 and 3 set the hint and its icon here. Any other value,
                    // including -1 for never stored, leaves the current state, and -1 then counts
                    // as 0.
                    when (visibilityDefault) {
                        0 -> {
                            translationItem.llTranslation.hide()
                            ivTranslationVisibility.setImageResource(R.drawable.ic_visibility)
                        }
                        3 -> {
                            translationItem.llTranslation.show()
                            ivTranslationVisibility.setImageResource(R.drawable.ic_visibility_off)
                        }
                    }

                    if (visibilityDefault == -1) {
                        visibilityDefault = 0
                    }

                    (translationItem.contentView as TextView).text = textTranslation

                    // The listener captures visibilityDefault, so each tap changes the in-memory
                    // counter and saves it. From an unset 0, hiding stores -1 and showing stores
                    // 1.
                    ivTranslationVisibility.setOnClickListener {
                        if (translationItem.llTranslation.isVisible) {
                            // invoke returns Unit, never null, so when a callback is set it alone
                            // handles the tap. The elvis branch runs only without a callback.
                            exerciseHintCallback?.invoke()
                                ?: translationItem.llTranslation.hide()

                            ivTranslationVisibility.setImageResource(R.drawable.ic_visibility)

                            preferencesManager.preferences.edit()
                                .putInt("key-exercise-hint-visibility-default", --visibilityDefault)
                                .apply()
                        } else {
                            exerciseHintCallback?.invoke()
                                ?: translationItem.llTranslation.show()

                            ivTranslationVisibility.setImageResource(R.drawable.ic_visibility_off)

                            preferencesManager.preferences.edit()
                                .putInt("key-exercise-hint-visibility-default", ++visibilityDefault)
                                .apply()
                        }
                    }
                } else {
                    // Without a translation, both the hint and its toggle icon are hidden.
                    translationItem.llTranslation.hide()
                    ivTranslationVisibility.hide()
                }

                // The header's audio is the exercise's spoken text, as the listen-and-repeat
                // exercise plays it.
                val audioUri = premiumAudibleTextAudioUri
                if (audioUri.isNullOrEmpty().not()) {
                    ivAudioVisibility.setOnClickListener {
                        audioClickListener?.invoke(audioUri!!)
                    }
                } else
                    ivAudioVisibility.hide()

                // Both media views start hidden so a rebind clears the previous exercise's media.
                // Emoji codes win over an image when both exist.
                pvImage.hide()
                etvEmoji.hide()

                if (emojiCodes?.isNotEmpty() == true) {
                    etvEmoji.text = EmojiFormatter().format(emojiCodes)
                    etvEmoji.show()
                } else if (
                    imageName?.isNotEmpty() == true || imageUri?.isNotEmpty() == true
                ) {
                    pvImage.show()
                    // In this branch emojiCodes is null or empty.
                    pvImage.setPictureContent(imageUri, imageName, emojiCodes)
                }
            }
        }
    }
}
