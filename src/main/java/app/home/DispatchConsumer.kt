/*
 * Handles Rx results by kind, where owner is the object to update and value is the data the result
 * belongs to. Kinds 0 and 1, and any kind other than 2 or 3, go through dispatch without reading
 * the result's content. Dispatch stores a messaging token, marks a badge earned, or saves the
 * notification language and refreshes its label. Kind 2 fills the home screen's lesson strip from
 * a lessons response. Kind 3 records completed-lesson counts per level and reports progress as a
 * metric.
 */
package app.home

import android.graphics.drawable.AnimatedVectorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import actions.ActionResult
import app.databinding.MessageDialogBinding
import app.dialog.LessonAdapter
import app.home2.HomeActionLambda
import app.home2.HomeFragment
import app.home2.LessonsSyncPresenter
import app.lessons.LessonsFragment
import app.lessons.LessonsPresenter
import app.lessons.LessonsView
import app.review.GamificationUseCase
import app.settings.language.SettingsLanguageViewModel
import app.viewmodel.NewMetric
import com.solvedor.android.data.model.Badge
import com.solvedor.android.data.model.Language
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.firebase.FirebaseMessageReceiverService
import com.solvedor.android.network.response.LessonsResponse
import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import com.solvedor.android.ui.settings.language.SettingsLanguageFragment
import util.ViewUtils
import io.reactivex.rxjava3.functions.Consumer

/**
 * The casts of owner, value and the response depend on kind, so a wrong pairing throws
 * ClassCastException at the first cast.
 */
class DispatchConsumer(val kind:Int, val owner:Any, val value:Any):Consumer<Any> {
	override fun accept(response:Any) {
		when (kind) {
			0->dispatch(response as ActionResult)
			1->dispatch(response as ActionResult)
			 2->{
                val response = (response as LessonsResponse)
                // When the presenter's view is null, nothing happens.
                val view = (owner as LessonsSyncPresenter).view
                if (view != null) {
                    val level = (this.value as LanguageLevel)
                    val homeFragment = (view as HomeFragment)
                    var binding = (homeFragment.binding)
                    if (binding != null) {
                        // The shimmer placeholder is hidden and stopped before either the list or
                        // the done message is shown.
                        binding.slLessons.apply {
                            ViewUtils.hide(this)
                            this.stopShimmer()
                        }
                    }
                    val lessons = response.entities
                    // An empty entity list, or one where every lesson is done, takes the else
                    // branch and shows the message layout instead of the list.
                    if (lessons.any { !it.isLessonDone }) {
                        // take(10) runs after the sort, so the ten kept are the ten with the
                        // lowest order. With 12 pending lessons, the two with the highest order
                        // are dropped. If every pending lesson is disabled, the list
                        // shown is empty.
                        val lessonsToDisplay = lessons
                            .filter { it.enabled && !it.isLessonDone }
                            .sortedWith(compareBy({ it.order },{ it.index }))
                            .take(10)
                            .toMutableList()

                        lessonsToDisplay.sortWith(compareBy({ it.order },{ it.index }))
                        binding = (homeFragment.binding)
                        if (binding != null) {
                            val lessonsLayout = binding.layoutLessons
                            if (lessonsLayout != null) {
                                (lessonsLayout.messageView as TextView).text = homeFragment.getString(level.levelLabelRes)
                                val recyclerView = lessonsLayout.closeView as RecyclerView
                                // The list scrolls horizontally, and the new adapter is kept on
                                // the fragment as well as being set on the recycler view.
                                recyclerView.layoutManager = LinearLayoutManager(homeFragment.context, LinearLayoutManager.HORIZONTAL, false)
                                val adapterItems = lessonsToDisplay.toMutableList()
                                val currentState = homeFragment.getUserState()
                                val clickCallback = HomeActionLambda(homeFragment, 4)
                                homeFragment.lessonAdapter = LessonAdapter(adapterItems, currentState, clickCallback)
                                recyclerView.adapter = homeFragment.lessonAdapter
                                // Hides the nested message layout so that only the lesson list and
                                // its title show.
                                ViewUtils.hide((lessonsLayout.extraView as MessageDialogBinding).root)
                                ViewUtils.show(lessonsLayout.root)
                            }
                        }
                    } else {
                        val level2 = (this.value as LanguageLevel)
                        if ( (homeFragment.binding) != null) {
                            val homeBinding = (homeFragment.binding)!!
                            if ( (homeBinding.layoutLessons) != null) {
                                val lessonsLayout = homeBinding.layoutLessons!!
                                ViewUtils.show(lessonsLayout.root)
                                (lessonsLayout.messageView as TextView).text = (homeFragment.getString(level2.levelLabelRes))
                                // Here the recycler view is hidden and the nested message layout
                                // is shown, with its close image faded in and its picture
                                // animated.
                                ViewUtils.hide(lessonsLayout.closeView as RecyclerView)
                                val extraLayout = lessonsLayout.extraView as MessageDialogBinding
                                ViewUtils.show(extraLayout.root)
                                ViewUtils.fadeIn(extraLayout.closeView as ImageView)
                                val imageView = extraLayout.extraView as ImageView
                                val drawable = imageView.drawable
                                // The animation starts for either the compat or the platform
                                // animated vector drawable; any other drawable stays static.
                                when (drawable) {
                                    is AnimatedVectorDrawableCompat -> drawable.start()
                                    is AnimatedVectorDrawable -> drawable.start()
                                }
                            }
                        }
                    }
                }
            }
			3->{
				val response = (response as SubmittedLessonsKeysResponse)
				val presenter = (owner as LessonsPresenter)
				// Stores the number of submitted lesson keys as the completed count for the level
				// in value, even when no view is attached.
				presenter.progressByLevel[value as LanguageLevel] = response.lessonKeys.size
				val view = (presenter.view as LessonsView?)
				if (view != null) {
					val fragment = (view as LessonsFragment)
					fragment.updateProgress()
					// A missing count gives 0 and a missing or empty lesson list divides by 1. For example,
					// 3 done out of 12 gives 0.25.
					val progress: Float = (fragment.getPresenter().progressByLevel[fragment.currentLevel] ?: 0).toFloat() / (fragment.lessonsByLevel[fragment.currentLevel]?.size?.takeIf { it > 0 } ?: 1)
					val gamificationManager = fragment.baseActivity.gamificationManager
					val s: String = when (fragment.currentLevel) {
						LanguageLevel.BEGINNER -> "percentage_of_completed_lessons_beginner"
						 LanguageLevel.ELEMENTARY ->"percentage_of_completed_lessons_elementary"
						LanguageLevel.INTERMEDIATE ->"percentage_of_completed_lessons_intermediate"
						LanguageLevel.UPPER_INTERMEDIATE ->"percentage_of_completed_lessons_upper_intermediate"
						LanguageLevel.ADVANCED ->"percentage_of_completed_lessons_advance"
						else -> ""
					}
					// The progress fraction is scaled by 10000 and truncated, so 0.25 is reported
					// as 2500 and one third as 3333.
					gamificationManager.handleMetrics(listOf(NewMetric(s, (progress * 10000).toInt())))
				}
			}
			else->dispatch(response as ActionResult)
		}
	}
	
	/**
	 * Accept calls this for kinds other than 2 and 3; the result itself is not read, only owner
	 * and value.
	 */
	fun dispatch(result:ActionResult) {
		when (kind) {
			0->{
				val fcmService = (owner as FirebaseMessageReceiverService)
				val token = value as String
				// Saves the token from value under the Firebase token key, reaching the
				// preferences through their value property.
				fcmService.preferences.value.putString2("key-firebase-token", token)
			}
			// Kind 1 marks the badge passed as value as earned.
			1->(owner as GamificationUseCase).gamificationManager.markBadgeEarned((value as Badge))
			else->{
				val viewModel = (owner as SettingsLanguageViewModel)
				// Kinds other than 0 and 1 save the chosen language's localized symbol as the
				// notification language, then update the label from the presenter's current
				// language name.
				viewModel.preferencesManager.putString2("key-notification-language", (value as Language).localizedSymbol)
				val view = viewModel.view
				if (view != null) {
					val languageBinding = (view as SettingsLanguageFragment).binding
					// A null view or binding leaves the label unchanged.
					val languageText = if (languageBinding != null) languageBinding.languageText else null
					languageText?.text = view.getPresenter().getCurrentLanguageName()
				}
			}
		}
	}
}
