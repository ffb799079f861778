/*
 * Shows exercise view models as cards. Each bind fills the text views from the heading,
 * description, tags and level. It sets five progress bars from the skill scores scaled by 100 and
 * shows or hides the done marker. When the exercise needs premium and the user lacks it, the card
 * is dimmed and the lock view is shown; otherwise everything is reset to full opacity. Card
 * presses go through ViewClickListener and ExerciseChapterClickLambda to onItemPressed.
 * onCreateViewHolder binds the required children by id and throws, naming the first one missing.
 */
package exercises.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.badges.UserManager
import app.databinding.ExampleSectionBinding
import app.di.inflateView
import app.listeners.ViewClickListener
import app.util.ViewUtils
import app.viewmodel.ExerciseChapterViewModel
import com.solvedor.android.R
import com.solvedor.android.ui.view.ExercisePropertiesView
import com.google.android.material.card.MaterialCardView

class ExerciseChapterAdapter(
    data: MutableList<ExerciseChapterViewModel>,
    private val userManager: UserManager,
    private val fillWidth: Boolean,
    val onItemPressed: (ExerciseChapterViewModel) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This starts as the very list passed to the constructor and can be replaced later. The caller
     * must notify the RecyclerView after changing it.
     */
    var items: MutableList<ExerciseChapterViewModel> = data

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ExerciseChapterViewHolder
        val exercise = items[position]

        val actionWrapper = ExerciseChapterClickLambda(this)

        viewHolder.binding.apply {
            // fillWidth is fixed for the adapter, so every card gets the same width rule. When it
            // is false, the width comes from the layout.
            cardView.layoutParams.also {
                if (fillWidth) it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // The label text comes from the level's levelLabelRes string resource.
            exercise.level?.let { commentLabelView.text = holder.itemView.context.getString(it.levelLabelRes) }
            outLangLabelView.text = exercise.inLangHeading
            commentView.text = exercise.description
            // Below, each progress value is the score times 100 cut down by toInt: 0.456 gives 45
            // and 0.999 gives 99.
            inLangView.text = exercise.tags

            (expandLayout as ExercisePropertiesView).binding.apply {
                (emojiView as ProgressBar).progress = (exercise.listening * 100).toInt()
                (frameLayout as ProgressBar).progress = (exercise.speaking * 100).toInt()
                (textView as ProgressBar).progress = (exercise.writing * 100).toInt()
                (cardView as ProgressBar).progress = (exercise.choosing * 100).toInt()
                (pictureView as ProgressBar).progress = (exercise.matching * 100).toInt()
            }
        }

        // run yields the lock view only when the exercise requires premium and userManager.premium
        // is false. Otherwise it yields null. A premium user therefore sees a premium exercise
        // unlocked.
        viewHolder.binding
            .run {
                // Both branches set visibility explicitly because a recycled holder may carry the
                // state of another exercise.
                if (exercise.isDone) ViewUtils.show(outLangView) else ViewUtils.hide(outLangView)
                if (exercise.requiredPremium && !userManager.premium) bookmarkView
                else null
            }?.also {
                // also returns the non-null lock view, so the elvis branch below runs only in the
                // unlocked case.
                viewHolder.binding.apply {
                    outLangLabelView.alpha = 0.3f
                    commentView.alpha = 0.3f
                    inLangView.alpha = 0.3f
                    commentLabelView.alpha = 0.3f
                    expandLayout.alpha = 0.3f
                    ViewUtils.show(it)
                }
            } ?: viewHolder.binding.apply {
                // Alpha is reset to 1.0 because a recycled holder may still be dimmed to 0.3 from
                // a locked exercise.
                outLangLabelView.alpha = 1.0f
                commentView.alpha = 1.0f
                inLangView.alpha = 1.0f
                commentLabelView.alpha = 1.0f
                expandLayout.alpha = 1.0f
                ViewUtils.hide(bookmarkView)
            }

        // A new listener is set on every bind and replaces the previous one, so the press always
        // carries the exercise bound now.
        viewHolder.binding.cardView.setOnClickListener(ViewClickListener(27, actionWrapper, exercise))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            parent.inflateView(
                R.layout.item_list_exercise_chapter,
                parent,
                false
            )
        // Binds the inflated views; reports the first required view that is missing
        var missingId = R.id.esv_properties
        val esvProperties = ViewBindings.findChildViewById<ExercisePropertiesView>(view, R.id.esv_properties)
        if (esvProperties != null) {
            // As in the other adapters, missingId is set before each lookup so the final exception
            // names the view that was not found.
            missingId = R.id.iv_done
            val ivDone = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_done)
            if (ivDone != null) {
                missingId = R.id.iv_lock
                val ivLock = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lock)
                if (ivLock != null) {
                    missingId = R.id.tv_description
                    val tvDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tv_description)
                    if (tvDescription != null) {
                        missingId = R.id.tv_level
                        val tvLevel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_level)
                        if (tvLevel != null) {
                            missingId = R.id.tv_tags
                            val tvTags = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tags)
                            if (tvTags != null) {
                                missingId = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                if (tvTitle != null) {
                                    // The layout root must be a MaterialCardView, or this cast
                                    // throws.
                                    val binding = ExampleSectionBinding(
                                        view as MaterialCardView,
                                        esvProperties,
                                        ivDone,
                                        ivLock,
                                        tvDescription,
                                        tvLevel,
                                        tvTags,
                                        tvTitle
                                    )
                                    return ExerciseChapterViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
