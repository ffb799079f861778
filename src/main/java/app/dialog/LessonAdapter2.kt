/*
 * Shows Lesson cells in a grid RecyclerView. onCreateViewHolder inflates item_list_lesson, looks
 * up its child views and wraps them in an AnswersDialogBinding held by a LessonViewHolder2.
 * onBindViewHolder asks getConstraintArrangement which side a cell is pinned to, based on span
 * sizes read from the shared GridLayoutManager. The private bind extension then applies that
 * constraint and sets the picture, title, fading, label, icons and click handler from the Lesson
 * and the UserManager's premium flag. Taps are passed back through onItemPressed.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.badges.UserManager
import extensions.dp
import extensions.hide
import extensions.show
import com.solvedor.android.R
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.data.model.LessonStatus
import com.solvedor.android.data.model.LessonType
import app.databinding.AnswersDialogBinding
import app.databinding.SwitchableBinding
import com.solvedor.android.ui.view.PictureView
import com.google.android.material.card.MaterialCardView

class LessonAdapter2(
    val data: List<Lesson>,
    private val gridLayoutManager: GridLayoutManager,
    private val userManager: UserManager,
    private val onItemPressed: (Lesson) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching, because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_lesson, parent, false)
        // Resolve every child view; the id of the first missing one is reported
        var missingId = R.id.cl_content
        val clContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content)
        if (clContent != null) {
            missingId = R.id.cv_image
            val cvImage = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_image)
            if (cvImage != null) {
                missingId = R.id.fl_card
                val flCard = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_card)
                if (flCard != null) {
                    missingId = R.id.iv_done
                    val ivDone = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_done)
                    if (ivDone != null) {
                        missingId = R.id.iv_lock
                        val ivLock = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lock)
                        if (ivLock != null) {
                            missingId = R.id.pv_image
                            val pvImage = ViewBindings.findChildViewById<PictureView>(view, R.id.pv_image)
                            if (pvImage != null) {
                                missingId = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                if (tvTitle != null) {
                                    missingId = R.id.v_label_planned
                                    val labelPlanned = ViewBindings.findChildViewById<View>(view, R.id.v_label_planned)
                                    if (labelPlanned != null) {
                                        // The planned label must be a TextView; any other view
                                        // type fails this cast with ClassCastException.
                                        val labelPlannedBinding = SwitchableBinding(3, labelPlanned as TextView)
                                        // The root must be a ConstraintLayout, since bind later
                                        // clones and edits the constraints of binding.rootLayout.
                                        val binding = AnswersDialogBinding(
                                            view as ConstraintLayout, clContent, cvImage, flCard, ivDone,
                                            ivLock, pvImage, tvTitle, labelPlannedBinding, 1
                                        )
                                        return LessonViewHolder2(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId holds the id set just before the
        // failed lookup. For example, it is tv_title if every view up to pv_image was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val constrainId = getConstraintArrangement(position)

        // The cast holds because onCreateViewHolder only ever returns LessonViewHolder2.
        val currentLesson = data[position]
        (holder as LessonViewHolder2).bind(currentLesson, onItemPressed, userManager, constrainId)
    }

    //Return the ConstraintSet side the item is pinned to, or null to center it
    private fun getConstraintArrangement(position: Int): Int? {
        // Only items spanning 3 columns are pinned; the loop counts how many span-3 items come
        // directly before this one. An even count gives 7 and an odd count gives 6, so a run
        // alternates sides starting with 7. For a run at positions 3, 4 and 5 after a non-span-3
        // item at 2: position 3 counts 0 and gets 7, position 4 counts 1 and gets 6, and position
        // 5 counts 2 and gets 7. Any other span returns null.
        val span = gridLayoutManager.spanSizeLookup.getSpanSize(position)
        val spanMultiplication = 2
        if (span == 3) {
            var listOfPadding = 0
            // Walks backwards one lookup per preceding span-3 item, stopping at the first item
            // with another span or after position 0.
            for (i in position - 1 downTo 0) {
                if (gridLayoutManager.spanSizeLookup.getSpanSize(i) == 3) {
                    listOfPadding++
                } else {
                    break
                }
            }
            if (listOfPadding % spanMultiplication == 0) {
                return 7
            }
        }
        return if (span == 3) 6 else null
    }

    private fun LessonViewHolder2.bind(
        currentLesson: Lesson,
        onImageClicked: (Lesson) -> Unit,
        userManager: UserManager,
        arrangement: Int?
    ) {
        // Only the view with this id is moved inside rootLayout; the other children keep their
        // cloned constraints.
        val id = binding.answersList.id

        val constraintSet = ConstraintSet()
        val mainLayout = binding.rootLayout
        constraintSet.clone(mainLayout)
        val startMargin = 6
        val endMargin = 7
        // Both sides are cleared first because holders are recycled. Without this, a side
        // connected for an earlier lesson would stay and pull the view away from the requested
        // position.
        constraintSet.clear(id, startMargin)
        constraintSet.clear(id, endMargin)
        // Any non-null value other than startMargin's is treated as the endMargin side.
        arrangement?.also {
            if (it == startMargin) {
                constraintSet.connect(id, startMargin, ConstraintSet.PARENT_ID, startMargin)
            } else {
                constraintSet.connect(id, endMargin, ConstraintSet.PARENT_ID, endMargin)
            }
        } ?: run {//null mean in the center
            constraintSet.connect(id, startMargin, ConstraintSet.PARENT_ID, startMargin)
            constraintSet.connect(id, endMargin, ConstraintSet.PARENT_ID, endMargin)
        }
        constraintSet.applyTo(mainLayout)

        // Lesson types other than LESSON get setLessonTextSize(true) and a 124dp picture; LESSON
        // gets 88dp.
        val isFewItems = currentLesson.lessonType != LessonType.LESSON
        binding.pictureView.setLessonTextSize(isFewItems)
        binding.pictureView.setImage(
            imageUri = currentLesson.imageUri,
            imageName = currentLesson.imageName,
            emojiCodes = currentLesson.emojiCodes,
            lessonType = currentLesson.lessonType
        )
        binding.pictureView.layoutParams = if (isFewItems) {
            FrameLayout.LayoutParams(124.dp, 124.dp)
        } else {
            FrameLayout.LayoutParams(88.dp, 88.dp)
        }
        binding.titleView.text = currentLesson.outLangHeading
        // Every branch sets both alphas and the label visibility, so a recycled holder never keeps
        // its previous lesson's look. The order of checks decides overlaps. A PLANNED lesson is
        // faded with the label shown, even if it is also inaccessible or premium. An inaccessible
        // lesson is faded before the premium check is reached.
        if (currentLesson.lessonStatus == LessonStatus.PLANNED) {
            binding.pictureView.alpha = 0.3f
            binding.titleView.alpha = 0.3f
            (binding.answersLayout as SwitchableBinding).root.show()
        } else if (!currentLesson.isLessonAccessible) {
            binding.pictureView.alpha = 0.3f
            binding.titleView.alpha = 0.3f
            (binding.answersLayout as SwitchableBinding).root.hide()
        } else {
            if (currentLesson.premium && !userManager.premium) {
                binding.pictureView.alpha = 0.3f
                binding.titleView.alpha = 0.3f
                (binding.answersLayout as SwitchableBinding).root.hide()
            } else {
                binding.pictureView.alpha = 1f
                binding.titleView.alpha = 1f
                (binding.answersLayout as SwitchableBinding).root.hide()
            }
        }

        // Checked apart from the fading above, so descriptionView also shows for a PLANNED or
        // inaccessible premium lesson when the user lacks premium.
        if (currentLesson.premium && !userManager.premium) {
            binding.descriptionView.show()
        } else {
            binding.descriptionView.hide()
        }

        if (currentLesson.isLessonDone) {
            binding.closeIcon.show()
        } else {
            binding.closeIcon.hide()
        }
        // Planned lessons have their listener cleared.
        if (currentLesson.lessonStatus != LessonStatus.PLANNED) {
            binding.actionButton.setOnClickListener { onImageClicked(currentLesson) }
        } else {
            // Inaccessible and premium-locked lessons still get a listener above. Clearing it here
            // removes a listener that a recycled holder may carry from an earlier lesson.
            binding.actionButton.setOnClickListener(null)
        }
    }
}

// The cell's picture is a PictureView.
private fun View.setLessonTextSize(isLargeSize: Boolean) = (this as PictureView).setLessonTextSize(isLargeSize)

/**
 * Both helpers cast the receiver to PictureView, so calling them on any other view throws
 * ClassCastException. This one forwards to PictureView.setPictureContent, passing the lesson type
 * as type.
 */
private fun View.setImage(imageUri: String?, imageName: String?, emojiCodes: List<Int>?, lessonType: LessonType) =
    PictureView.setPictureContent(this as PictureView, imageUri, imageName, emojiCodes, type = lessonType)
