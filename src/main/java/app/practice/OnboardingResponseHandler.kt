/*
 * Applies RxJava results to the onboarding screen, with kind choosing how the emitted object is
 * read. Work happens only while the PracticeViewModel's view is non-null, and that view is cast to
 * OnboardingActivity. The casts assume each kind is subscribed to the matching response type; a
 * mismatch throws ClassCastException inside accept.
 */
package app.practice

import com.solvedor.android.data.model.Lesson
import com.solvedor.android.data.model.Motivation
import com.solvedor.android.network.response.ExerciseSetsResponse
import com.solvedor.android.network.response.FlashcardDecksResponse
import com.solvedor.android.network.response.LessonsResponse
import com.solvedor.android.network.response.MotivationsResponse
import com.solvedor.android.ui.onboarding.OnboardingActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class OnboardingResponseHandler(
  private val view: PracticeViewModel,
  private val kind: Int
) : Consumer<Any> {
  override fun accept(obj: Any) {
    when(kind) {
      // Every lesson is first marked accessible, which changes the response's own objects, then
      // only enabled, unfinished lessons are kept in order. Example: A (enabled, done), B
      // (enabled, not done), C (disabled) gives levelItems = [B].
      1 -> {
        val response = obj as LessonsResponse
        view.view?.let {
          val entities = response.entities
          for(entity in entities) {
            entity.isLessonAccessible = true
          }
          val entitiesList = response.entities
          val visibleEntities = ArrayList<Lesson>()
          for(entity in entitiesList) {
            if(entity.enabled && !entity.isLessonDone) {
              visibleEntities.add(entity)
            }
          }
          
          (it as OnboardingActivity).levelItems = visibleEntities.toMutableList()
        }
      }
      
      // Keeps enabled motivations in their original order; an empty or all-disabled list gives
      // empty slideItems.
      2 -> {
        val response = obj as MotivationsResponse
        view.view?.let {
          
          val entities = response.entities
          val visibleEntities = ArrayList<Motivation>()
          for(entity in entities) {
            if(entity.enabled) {
              visibleEntities.add(entity)
            }
          }
          (it as OnboardingActivity).slideItems = visibleEntities.toMutableList()
        }
      }
      
      3 -> {
        obj as Disposable
        view.view?.let {
        }
      }
      
      4 -> {
        val response = obj as ExerciseSetsResponse
        view.view?.let {
          // An empty exercise set list returns from let, leaving selectedLanguageId as it was.
          val firstId = response.entities.firstOrNull()?.id ?: return@let
          (it as OnboardingActivity).selectedLanguageId = firstId
        }
      }
      
      // Decks are copied unfiltered into goalItems.
      0 -> {
        val response = obj as FlashcardDecksResponse
        view.view?.let {
          (it as OnboardingActivity).goalItems = response.entities.toMutableList()
        }
      }
      
      else -> {
        val error = obj as Throwable
        view.view?.let {
        }
        
        error.message
      }
    }
  }
}
