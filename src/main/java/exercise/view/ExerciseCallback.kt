/*
 * Runs one two-argument callback whose behaviour is picked by id, each branch casting receiver to
 * a different fragment. Id 0 grades a pair of connected choices in ConnectItemsFragment, id 1
 * shows a placed choice in PlaceItemsFragment's sentences list, and id 2 reacts to a logged-out
 * result in SettingsFragment. A receiver of the wrong type for its id throws ClassCastException.
 */
package exercise.view

import app.exercise.ui.AnswerResult
import app.rx.RxUtils
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.SettingsItemType
import android.os.Bundle
import android.widget.Toast
import com.solvedor.android.R
import com.solvedor.android.data.model.Answer
import com.solvedor.android.ui.settings.SettingsFragment
import java.util.UUID

class ExerciseCallback(
  val receiver: Any,
  val id: Int,
) : Function2<Any?, Any?, Any> {
  /**
   * Only id 0 yields an AnswerResult; every other branch yields Unit, hence the Any return type.
   */
  public override operator fun invoke(first: Any?, second: Any?): Any = when(id) {
    0 -> {
      val selectedChoice = first as ExerciseChoiceViewModel
      val choice = second as ExerciseChoiceViewModel
      val fragment = receiver as ConnectItemsFragment
      fragment.resetLearningBase()
      // Audio is played only when the first choice has no outLangText, and then only if the
      // keyboard is hidden or the second choice has no media.
      if (selectedChoice.outLangText == null) {
        val audioUri: String? = choice.audibleTextAudioUri
        if (audioUri != null && (!fragment.hasKeyboard || !choice.hasMedia())) {
          fragment.playAudioList(mutableListOf(audioUri))
        }
      }
      // Both choices must belong to the same solution group
      val sameChoicesText = fragment.groupedChoices.entries.any { (_, exerciseChoices) ->
        exerciseChoices.any { it.text == selectedChoice.text } &&
          exerciseChoices.any { it.text == choice.text }
      }
      // Both answers carry the same correctness flag, so a wrong pairing records two incorrect
      // answers.
      fragment.selectedAnswers.add(mutableListOf(Answer(UUID.randomUUID(), selectedChoice.text.orEmpty(), sameChoicesText), Answer(UUID.randomUUID(), choice.text.orEmpty(), sameChoicesText)))
      if (sameChoicesText) {
        fragment.setProgressVisible(true)
        // Submission happens only when the first adapter holds exactly two items at this moment;
        // REMOVED is still returned afterwards.
        if (fragment.firstConnectItemsAdapter.itemCount == 2) {
          fragment.submitAnswers(true)
        }
        AnswerResult.REMOVED
      } else {
        fragment.setProgressVisible(false)
        // The check is an exact match, so only the tenth mismatch submits; for example, 9 becomes
        // 10, submits a failed result and returns BLOCK_ANSWER.
        fragment.mistakeCount++
        if (fragment.mistakeCount == 10) {
          fragment.submitAnswers(false)
          AnswerResult.BLOCK_ANSWER
        } else {
          AnswerResult.UNSELECTED
        }
      }
    }
    1 -> {
      val selectedChoice = first as ExerciseChoiceViewModel
      val isCorrect = second as Boolean
      val fragment = receiver as PlaceItemsFragment
      val audioUri: String? = selectedChoice.audibleTextAudioUri
      if (audioUri != null) {
        fragment.playAudioList(mutableListOf(audioUri))
      }
      // The audio above has already started when a missing adapter makes this branch return early
      // without updating the sentences.
      val sentencesAdapter = fragment.sentencesAdapter ?: return Unit
      sentencesAdapter.currentText = selectedChoice.text.orEmpty()
      // Answers are revealed only when the placement was wrong.
      sentencesAdapter.answersShown = !isCorrect
      sentencesAdapter.notifyDataSetChanged()
      Unit
    }
    2 -> {
      val key = first as String
      val bundle = second as Bundle
      val fragment = receiver as SettingsFragment
      // Nothing happens unless the bundle holds a serializable value under this key.
      bundle.getSerializable("key-is-logged-out")?.let {
        Toast.makeText(fragment.requireActivity(), R.string.Home_Label_LoggedOut, Toast.LENGTH_SHORT).show()
        fragment.userManager.logout()
        val userCache = fragment.baseActivity.userCache
        userCache.cachedItems.clear()
        userCache.cachedIds.clear()
        // Subscribes to the storage-clearing single without keeping the subscription.
        RxUtils.scheduleSingle(userCache.clearStorage()).subscribe()
        // The adapter shows the fragment's items list, so the rows are removed from that list.
        val settingsAdapter = fragment.adapter ?: return@let
        val itemTypes = fragment.items
        // The index is read before the removals, so the reported range starts where OTHER was; for
        // example, OTHER at 5 reports rows 5 to 7 removed, which presumes the three rows sit
        // together.
        val menuIndex = itemTypes.indexOf(SettingsItemType.OTHER)
        itemTypes.remove(SettingsItemType.OTHER)
        itemTypes.remove(SettingsItemType.LOG_OUT)
        itemTypes.remove(SettingsItemType.DELETE_ACCOUNT)
        settingsAdapter.notifyItemRangeRemoved(menuIndex, 3)
      }
      Unit
    }
    // Other ids were a lambda of the social SDK's utilities (run on its executor), merged in here
    // by the shrinker. That library is not in the build and nothing in the app builds those ids,
    // so they are left out; they return Unit.
    else -> Unit
  }
}
