/*
 * Shows lessons as cards. Each bind sets the picture's size and content from the lesson type, the
 * title, and the dimming, lock and done marks, and sets click handling from status, accessibility
 * and premium. The adapter holds the mutable list. removeLesson deletes an entry and unlocks the
 * lessons at the next order, notifying RecyclerView of each change. Private extensions at the end
 * map the binding's general field names to the cell's roles and cast the picture to PictureView.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.badges.UserManager
import app.databinding.AnswersDialogBinding
import android.view.View
import app.databinding.SwitchableBinding
import com.solvedor.android.ui.view.PictureView
import extensions.dp
import extensions.hide
import extensions.show
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.data.model.LessonStatus
import com.solvedor.android.data.model.LessonType
import java.util.UUID

class LessonAdapter(val data: MutableList<Lesson>, val userManager: UserManager, val onItemPressed: (Lesson) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = inflateLessonCell(LayoutInflater.from(parent.context), parent, false)
		return LessonViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		holder as LessonViewHolder
		val lesson = data[position]

		val onItemClicked: (Lesson) -> Unit = { onItemPressed(it) }
		// Anything other than a regular lesson gets the larger picture
		val isSpecialLesson = lesson.lessonType != LessonType.LESSON
		val binding = holder.viewBinding
		val pictureView = binding.pictureView
		pictureView.setLessonTextSize(isSpecialLesson)
		pictureView.setPictureContent(
			lesson.imageUri,
			lesson.imageName,
			lesson.emojiCodes,
			lessonType = lesson.lessonType
		)
		// Special lessons get a 124dp picture and regular ones an 88dp picture.
		if (isSpecialLesson) {
			pictureView.layoutParams = FrameLayout.LayoutParams(124.dp, 124.dp)
		} else {
			pictureView.layoutParams = FrameLayout.LayoutParams(88.dp, 88.dp)
		}

		val answer = lesson.outLangHeading
		binding.titleView.text = answer

		// The branches are checked in order. PLANNED lessons are dimmed and show the answers
		// layout. Inaccessible lessons and premium lessons for non-premium users are dimmed with
		// it hidden. Only the remaining lessons are fully opaque. Every branch sets all three
		// properties, so a recycled view keeps nothing stale.
		if (lesson.lessonStatus == LessonStatus.PLANNED) {
			pictureView.alpha = .3f
			binding.titleView.alpha = .3f
			(binding.answersLayout as SwitchableBinding).root.show()
		} else if (!lesson.isLessonAccessible) {
			pictureView.alpha = .3f
			binding.titleView.alpha = .3f
			(binding.answersLayout as SwitchableBinding).root.hide()
		} else if (lesson.premium && !userManager.premium) {
			pictureView.alpha = .3f
			binding.titleView.alpha = .3f
			(binding.answersLayout as SwitchableBinding).root.hide()
		} else {
			pictureView.alpha = 1f
			binding.titleView.alpha = 1f
			(binding.answersLayout as SwitchableBinding).root.hide()
		}
		
		// The lock is decided apart from the chain above, so a premium PLANNED lesson also shows
		// it for a non-premium user.
		if (lesson.premium && !userManager.premium) {
			binding.ivLock.show()
		} else {
			binding.ivLock.hide()
		}

		if (lesson.isLessonDone) {
			binding.ivDone.show()
		} else {
			binding.ivDone.hide()
		}
		
		// Only PLANNED lessons are unclickable; inaccessible or locked ones still reach
		// onItemPressed.
		if (lesson.lessonStatus != LessonStatus.PLANNED) {
			binding.cardView.setOnClickListener { onItemClicked(lesson) }
		} else {
			binding.cardView.setOnClickListener(null)
		}
	}

	override fun getItemCount(): Int {
		return data.size
	}
	
	fun isLessonDone(id: UUID): Boolean {
		// Returns false when no lesson has this id.
		return data.find { it.id == id }?.isLessonDone == true
	}

	fun removeLesson(id: UUID) {
		// A missing id gives -1, getOrNull(-1) is null, and nothing changes.
		val index = data.indexOfFirst{ it.id == id }
		data.getOrNull(index)?.apply {
			data.removeAt(index)
			notifyItemRemoved(index)

			// Example: removing order 3 while undone lessons have orders 4, 4 and 6 gives
			// nextOrder 4, and every lesson at order 4 is unlocked. If no undone lesson follows,
			// nextOrder is null and nothing matches.
			val nextOrder = data.filter { !it.isLessonDone && it.order > this.order }.minByOrNull { it.order }?.order
			val inActiveLessons = data.filter { it.order == nextOrder }
			inActiveLessons.forEach {
				if (!it.isLessonAccessible) {
					it.isLessonAccessible = true
					// indexOf runs after the removal, so it gives the item's current position.
					notifyItemChanged(data.indexOf(it))
				}
			}
		}
	}
}

// item_list_lesson's views under the names the cell reads them by (AnswersDialogBinding gives them
// its general field names); the picture is a PictureView.
private val AnswersDialogBinding.ivLock: View get() = descriptionView
private val AnswersDialogBinding.ivDone: View get() = closeIcon
private val AnswersDialogBinding.cardView: View get() = actionButton

/**
 * The cast throws ClassCastException if the view is not a PictureView.
 */
private fun View.setLessonTextSize(isLargeSize: Boolean) = (this as PictureView).setLessonTextSize(isLargeSize)

private fun View.setPictureContent(imageUri: String?, imageName: String?, emojiCodes: List<Int>?, lessonType: LessonType) =
	PictureView.setPictureContent(this as PictureView, imageUri, imageName, emojiCodes, type = lessonType)
