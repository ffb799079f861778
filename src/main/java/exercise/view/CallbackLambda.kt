/*
 * One function object serves as many UI callbacks. The case index fixed at construction picks a
 * branch, and that branch casts the argument, owner and context to the types it needs. The
 * branches place words into sentence gaps, show a chosen flashcard language, apply a language
 * level from a bottom sheet, select or open folders, deliver picked export items, finish a login
 * result and report an error. Every call returns Unit, so callers use it only for its effects. If
 * the index is paired with an owner or context of another type, the cast throws a
 * ClassCastException.
 */
package exercise.view

import account.AuthHost
import adapters.FolderAdapter
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.badges.DrawableImageLoader
import app.databinding.BadgeListBinding
import app.databinding.PlaceItemsBinding
import app.exercises2.ActionButtonState
import app.export.options.ExportOptions
import app.lessons.LessonsFragment
import app.onboarding.OnboardingFragment
import app.viewmodel.ExerciseChoiceViewModel
import auth.AuthRequest
import com.solvedor.android.data.model.Language
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.ExportOptionsBase
import errors.ErrorReporter
import events.EventSink
import folders.FolderItem
import folders.folderKey
import picker.ExportAction
import picker.ExportRequest
import picker.FolderPicker
import picker.ReturnMode
import extensions.hide
import extensions.normalize
import extensions.show

/**
 * caseIndex stays the same for the object's lifetime. owner and context carry no type of their own
 * and mean whatever the chosen branch casts them to.
 */
class CallbackLambda(
    private val caseIndex: Int,
    private val owner: Any?,
    private val context: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> run {
                // The gap of the sentence that was tapped, and the word it holds now
                val gap = p1 as ExerciseChoiceViewModel
                val choiceText = gap.inputText
                val host = owner as PlaceItemsFragment
                val binding = context as PlaceItemsBinding
                // Once checked, a filled gap shows its solution and keeps its word.
                if (gap.isChecked) return@run
                // An empty gap takes the word selected in the pool; a filled gap gives its word
                // back to the pool.
                if (choiceText.isNullOrEmpty()) {
                    // Without a selected word there is nothing to place.
                    if (host.placeItemsAdapter.selectedPosition == -1) return@run
                    // The last word of the pool is being placed: every gap is filled
                    if (host.placeItemsAdapter.items.size == 1) {
                        // Placing the last pool word fills every gap, so the button switches to
                        // CHECK at once and the emptied pool and its divider are hidden.
                        host.setActionButtonState(
                            ActionButtonState.CHECK,
                            animate = false
                        )
                        binding.vLine.hide()
                        binding.rvChoices.hide()
                    }
                    // Move the selected word from the pool into the gap
                    val adapter = host.placeItemsAdapter
                    // Order matters here. The text is read before removeAt, and notifyItemRemoved
                    // still uses the old selectedPosition. Only then is the selection cleared to
                    // -1.
                    gap.inputText = adapter.items[adapter.selectedPosition].text
                    adapter.items.removeAt(adapter.selectedPosition)
                    adapter.notifyItemRemoved(adapter.selectedPosition)
                    adapter.selectedPosition = -1
                } else {
                    // Returning a word rebuilds its pool item from the exercise choice whose
                    // normalized label or text equals the gap's normalized word.
                    val exercise = host.exercise
                    var matchedChoice: ExerciseChoiceViewModel? = null
                    val choicesSize = exercise.choices.size
                    var i = 0
                    // The scan stops at the first match. For example, if choices 1 and 3 both
                    // normalize to the gap's word, only choice 1 is returned to the pool.
                    while (true) {
                        if (i < choicesSize) {
                            val choice = exercise.choices[i]
                            val itemText = choice.textLabelOrText
                            if (itemText?.normalize() == choiceText.normalize()) {
                                matchedChoice = choice.toExerciseChoiceViewModel()
                                break
                            }
                            i++
                            continue
                        } else {
                            break
                        }
                    }

                    // With no match the gap, the pool and the button are left unchanged.
                    matchedChoice?.let {
                        // Emptying a gap means the sentences are no longer complete. The button is
                        // hidden and the pool and its divider show again.
                        gap.inputText = null
                        host.setActionButtonState(ActionButtonState.GONE, animate = false)
                        binding.vLine.show()
                        binding.rvChoices.show()
                        with(host.placeItemsAdapter) {
                            // The returned word goes to the end of the pool, not back to where it
                            // first stood.
                            items.add(it)
                            notifyItemInserted(items.size - 1)
                            selectedPosition = -1
                        }
                    }
                }
                // No word is selected any more, so the sentence stops highlighting its empty gaps.
                host.sentencesAdapter?.apply {
                    answersShown = false
                    notifyDataSetChanged()
                }
            }
            1 -> run {
                // A null language leaves the current selection and the badge unchanged.
                val language = p1 as Language?
                if (language != null) {
                    val activity = owner as AddFlashcardDeckActivity
                    val binding = context as BadgeListBinding
                    // The activity keeps the chosen language before the flag image and name are
                    // updated.
                    activity.selectedLanguage = language
                    activity.flagLoader.loadImage(
                        language.flag,
                        null,
                        binding.ivOutFlag
                    )
                    // The name is picked by the repository's translation language. A missing
                    // translation leaves the name blank.
                    val languageName: String? =
                        language.translations[activity.languageRepository.getTranslationLanguageCode()]?.localizedName
                    val capturedLanguageName = languageName ?: ""
                    binding.tvName.text = capturedLanguageName
                }
            }
            2 -> run {
                val level = p1 as LanguageLevel
                val host = owner as LessonsFragment
                val sheet = context as BottomSheetDialog
                // Choosing the level already in use skips the analytics event and the reselection.
                // The sheet is dismissed in both cases.
                if (host.currentLevel != level) {
                    host.analytics.logScreenEvent(
                        "lesson_language_level_changed",
                        LessonsFragment::class.java.simpleName
                    )
                    host.selectLevel(level)
                }
                sheet.dismiss()
            }
            3 -> run {
                val level = p1 as LanguageLevel
                val host = owner as OnboardingFragment
                val sheet = context as BottomSheetDialog
                if (host.currentLevel != level) {
                    host.currentLevel = level
                    // The new level is saved by its level name under a fixed preference key. After
                    // that, the display is refreshed.
                    host.presenter.preferencesManager.putString2(
                        "key-current-lesson-level",
                        host.currentLevel.levelName
                    )
                    host.updateLevelDisplay()
                }
                sheet.dismiss()
            }
            4 -> run {
                val folder = p1 as FolderItem
                val adapter = owner as FolderAdapter
                // The adapter marks the folder by its key first, so the picker sees the new
                // selection when it is notified.
                adapter.selectFolder(folder.folderKey)
                val picker = context as FolderPicker
                picker.onFolderSelected()
            }
            5 -> run {
                val items = p1 as List<*>
                val exportOptions = owner as ExportOptionsBase
                val callback = context as EventSink
                // Configs other than ExportOptions only deliver the items in the ALL or CAMERA_ONLY modes
                if (exportOptions !is ExportOptions &&
                    exportOptions.returnMode.let { it != ReturnMode.ALL && it != ReturnMode.CAMERA_ONLY }
                ) {
                    // For example, a non-ExportOptions config whose mode is neither ALL nor
                    // CAMERA_ONLY sends NONE. An ExportOptions instance sends the request whatever
                    // its mode.
                    callback.send(ExportAction.NONE)
                } else {
                    // The picked items go out unfiltered, together with the fixed second value 0.
                    callback.send(ExportRequest(items, 0))
                }
            }
            6 -> run {
                val folder = p1 as FolderItem
                val adapter = owner as FolderAdapter
                // The list's layout state is captured before navigating. It is null when the
                // RecyclerView has no layout manager.
                adapter.savedLayoutState = adapter.recyclerView.layoutManager?.onSaveInstanceState()
                val navigate = context as (FolderItem) -> Unit
                navigate(folder)
            }
            7 -> run {
                val result = p1 as ActivityResult
                // Only RESULT_OK passes the result, with the login request code, to the auth
                // controller. Any other result code finishes the activity held in context.
                if (result.resultCode == Activity.RESULT_OK) {
                    val host = owner as AuthHost
                    host.authController.handleResult(
                        AuthRequest.Login.requestCode(),
                        result.resultCode,
                        result.data
                    )
                } else {
                    (context as FragmentActivity).finish()
                }
            }
            else -> run {
                val throwable = p1 as Throwable
                (owner as ErrorReporter).reportError(context)
            }
        }
        return Unit
    }
}
