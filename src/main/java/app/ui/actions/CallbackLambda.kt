/*
 * Runs one of many one-argument callbacks through a single function object. The constructor pairs
 * a receiver with an integer kind, and each call to invoke casts the receiver and the argument to
 * the types that kind expects, then runs that branch. Most branches handle list clicks by
 * navigating, launching an activity or opening the premium screen; others set up Koin, forward a
 * messaging token, drive a custom keyboard or apply image picker state. Kinds 15 and 17 return a
 * value, and the rest return Unit. Kinds 18, 19 and any unlisted kind go to the Throwable
 * overload, and a receiver or argument of the wrong type fails at its first cast.
 */
package app.ui.actions

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.solvedor.android.SolvedorApp
import com.solvedor.android.R
import com.solvedor.android.data.model.Badge
import com.solvedor.android.data.model.Chapter
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.Language
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.data.model.Metric
import com.solvedor.android.data.model.Requirements
import com.solvedor.android.firebase.FirebaseMessageReceiverService
import com.solvedor.android.ui.badge.list.BadgeListFragment
import com.solvedor.android.ui.badge.new_.NewBadgeActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import com.solvedor.android.ui.flashcard.deck.list.FlashcardDecksListActivity
import com.solvedor.android.ui.lessons.lesson.LessonActivity
import com.solvedor.android.ui.settings.SettingsFragment
import com.solvedor.android.ui.view.KeyboardView
import app.wiki.WikiFragment
import com.solvedor.android.ui.wiki.details.WikiDetailsActivity
import com.solvedor.android.ui.wiki.exercise.ExerciseListActivity
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.google.android.material.snackbar.Snackbar
import app.viewmodel.BadgeItem
import app.viewmodel.EmojiViewModel
import app.viewmodel.ExerciseChapterViewModel
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.KeyViewModel
import app.viewmodel.SettingsItemType
import app.databinding.LabelViewHolder
import app.flashcard2.DeckIntents
import app.flashcard2.FlashcardToDetailAction
import app.settings.BooleanConsumer
import app.settings.SettingsSearchWatcher
import app.lessons.LessonsFragment
import app.exercises.ChapterGroupsFragment
import app.exercises2.ActionButtonState
import app.exercises2.ExercisesIntents
import extensions.gone
import app.feedback.FeedbackBottomSheetDialog
import app.problem.ProblemBottomSheetDialog
import c2.PremiumIntents
import app.languages.LanguageSheetType
import app.languages.LanguagesBottomSheetDialog
import app.imagepicker.ExampleViewHolder
import app.imagepicker.ImagesState
import app.imagepicker.SelectionMode
import app.recycler.ImagePickerController
import app.event.Event
import app.disposal.Disposer
import app.tasks.Holder
import exercise.view.ListenRepeatFragment
import exercise.view.MovingBlocksExerciseFragment
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.KoinApplication
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

/**
 * Shared callback; [kind] selects which of the app's callbacks runs against [target].
 */
class CallbackLambda(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The branch is chosen only by kind, fixed at construction, so one instance always runs the
     * same callback; p1 is cast per branch and its runtime type must match, or the cast throws
     * before any side effect of that branch.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            // The Android context is set before the properties file and the module list are
            // loaded, so definitions in app.modules that need the context can resolve it.
            0 -> {
                // Koin setup: Android context, asset properties and the app's modules
                val koinApplication = p1 as KoinApplication
                val app = target as SolvedorApp
                koinApplication.androidContext(app)
                koinApplication.androidFileProperties("koin.properties")
                koinApplication.modules(app.modules)
            }
            // The token arrives as p1 and is handed to the service unchanged, with no check for an
            // empty value here.
            1 -> {
                // Passes a new messaging token to the service
                val service = target as FirebaseMessageReceiverService
                val token = p1 as String
                service.sendTokenToServer(token)
            }
            // The clicked BadgeItem is put into the bundle as a Parcelable under "extra-badge",
            // which the details destination reads back by that key.
            2 -> {
                // Badge click -> navigate to details
                val item = p1 as BadgeItem
                (target as BadgeListFragment).findNavController().navigate(
                    R.id.action_badgeListFragment_to_badgeDetailsFragment,
                    Bundle().apply { putParcelable("extra-badge", item) }
                )
            }
            // The cast of p1 only checks that an EmojiViewModel was passed; its value is not used,
            // and both controls are hidden regardless of which item fired.
            3 -> {
                // Hides the remove and done controls
                p1 as EmojiViewModel
                val adapter = target as LabelViewHolder
                adapter.ivRemove.gone()
                adapter.tvDone.gone()
            }
            4 -> {
                // Plays the given audio
                val url = p1 as String
                (target as ListenRepeatFragment).playAudio(url)
            }
            // The action button goes back to CHECK (with false as its second argument) and the
            // learning state is reset before audio starts. A missing audio URI is replaced by a
            // fallback, so playAudioList still gets a one-element list.
            5 -> {
                // Resets the check state and plays the choice's audio
                val exerciseChoice = p1 as ExerciseChoiceViewModel
                val fragment = target as MovingBlocksExerciseFragment
                fragment.setActionButtonState(ActionButtonState.CHECK, false)
                fragment.resetLearningBase()
                val option = exerciseChoice.audibleTextAudioUri ?: ""
                fragment.playAudioList(mutableListOf(option))
            }
            // The deck's isGlobal flag is copied onto the flashcard before navigating, so the
            // detail screen receives the flag inside the flashcard itself.
            6 -> {
                // Flashcard click -> navigate to the flashcard
                val flashcard = p1 as Flashcard
                val fragment = target as FlashcardDeckFragment
                val dataManager = fragment.flashcardDeck
                flashcard.isGlobal = dataManager.isGlobal
                fragment.findNavController().navigate(FlashcardToDetailAction(flashcard))
            }
            // The two-part test reduces to deck.premium and not subscribed. For example, a premium
            // deck for a non-subscriber opens the premium screen, while the same deck for a
            // subscriber, or any free deck, goes to deckEditLauncher so the result comes back to
            // the activity.
            7 -> {
                // Deck click: premium decks need a subscription
                val deck = p1 as FlashcardDeck
                if (deck.premium && if (!(target as FlashcardDecksListActivity).settings.premium) true else false) {
                    if (!(target as FlashcardDecksListActivity).settings.premium) {
                        (target as FlashcardDecksListActivity).startActivity(
                            PremiumIntents.createIntent(target as FlashcardDecksListActivity)
                        )
                    }
                } else {
                    (target as FlashcardDecksListActivity).deckEditLauncher.launch(
                        DeckIntents.createIntent(target as FlashcardDecksListActivity, deck)
                    )
                }
            }
            // Only the two search sheet types write the chosen language's localizedSymbol to
            // preferences; other sheet types just report the selection. onSelected runs before
            // dismiss, so the caller is notified while the dialog is still attached.
            8 -> {
                // Language picked: store it for searches and report it
                val it = p1 as Language
                val dialog = target as LanguagesBottomSheetDialog
                when (dialog.sheetType) {
                    LanguageSheetType.SEARCH_IN_LANGUAGE -> dialog.preferences.putString2(
                        "search-in-lang", it.localizedSymbol
                    )
                    LanguageSheetType.SEARCH_OUT_LANGUAGE -> dialog.preferences.putString2(
                        "search-out-lang", it.localizedSymbol
                    )
                    else -> {}
                }
                dialog.onSelected(it)
                dialog.dismiss()
            }
            // Checks run in order: an inaccessible lesson only shows a snackbar, even if it is
            // also premium; next a premium lesson for a non-subscriber opens the premium screen;
            // otherwise the lesson opens through resultLauncher.
            9 -> {
                // Lesson click
                val lesson = p1 as Lesson
                if (!lesson.isLessonAccessible) {
                    val binding = (target as LessonsFragment).binding
                    // If the fragment's binding or its root is null, for example once the view is
                    // gone, no message is shown and the click has no effect.
                    binding?.root?.let { root ->
                        Snackbar.make(
                            root,
                            (target as LessonsFragment).getString(R.string.Learn_Label_CompletePreviousLessons),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                } else if (lesson.premium && if (!(target as LessonsFragment).settings.premium) true else false) {
                    if (!(target as LessonsFragment).settings.premium) {
                        (target as LessonsFragment).startActivity(
                            PremiumIntents.createIntent((target as LessonsFragment).requireContext())
                        )
                    }
                } else {
                    (target as LessonsFragment).resultLauncher.launch(
                        Intent(
                            (target as LessonsFragment).requireContext(),
                            LessonActivity::class.java
                        ).also { intent -> intent.putExtra("extra-lesson", lesson) }
                    )
                }
            }
            // The local target shadows the property with a SettingsFragment-typed value so later
            // branches avoid repeated casts. Item types without a matching case fall into else and
            // do nothing.
            10 -> {
                // Settings item click
                val viewModel = p1 as SettingsItemType
                val target = target as SettingsFragment
                when (viewModel) {
                    SettingsItemType.LANGUAGE -> target.findNavController().navigate(
                        R.id.action_settingsFragment_to_settingsLanguageFragment
                    )
                    SettingsItemType.SUBSCRIPTION -> target.findNavController().navigate(
                        R.id.action_settingsFragment_to_settingsSubscriptionFragment
                    )
                    SettingsItemType.DICTIONARY -> target.findNavController().navigate(
                        R.id.action_settingsFragment_to_settingsDictionaryFragment
                    )
                    SettingsItemType.VOCABULARY -> target.findNavController().navigate(
                        R.id.action_settingsFragment_to_settingsVocabularyFragment
                    )
                    SettingsItemType.EXERCISES -> target.findNavController().navigate(
                        R.id.action_settingsFragment_to_settingsExercisesFragment
                    )
                    // Signed-in users, checked with hasUserId, get the in-app feedback sheet;
                    // others are sent to an email composer with a fixed address.
                    SettingsItemType.GIVE_FEEDBACK -> {
                        if (target.userManager.hasUserId())
                            FeedbackBottomSheetDialog()
                                .show(target.childFragmentManager, "SettingsFeedbackBottomSheetDialog")
                        else target.sendFeedbackEmail("feedback@languageapp.example")
                    }
                    // Same choice as for feedback: signed-in users get the problem sheet, built
                    // with BooleanConsumer, and others get an email with a different fixed
                    // address.
                    SettingsItemType.REPORT_A_PROBLEM -> {
                        if (target.userManager.hasUserId())
                            ProblemBottomSheetDialog(BooleanConsumer)
                                .show(target.childFragmentManager, "SettingsProblemBottomSheetDialog")
                        else target.sendFeedbackEmail("help@languageapp.example")
                    }
                    SettingsItemType.IMPRESSUM -> target.openUrl("https://www.languageapp.example/about")
                    SettingsItemType.PRIVACY_POLICY -> target.openUrl("https://www.languageapp.example/privacy")
                    SettingsItemType.TERMS_OF_SERVICE -> target.openUrl("https://www.languageapp.example/terms")
                    SettingsItemType.FAQ -> target.openUrl("https://www.languageapp.example/faq")
                    SettingsItemType.LOG_OUT -> target.findNavController().navigate(
                        R.id.action_settingsFragment_to_settingsLogOutFragment
                    )
                    SettingsItemType.DELETE_ACCOUNT -> target.findNavController().navigate(
                        R.id.action_settingsFragment_to_settingsDeleteAccountFragment
                    )
                    // lastPosition counts taps on the empty item. Taps one to four only increment
                    // it; the fifth opens the dialog and resets the count to 0, so the dialog
                    // opens again on the tenth tap.
                    SettingsItemType.EMPTY -> {
                        // Hidden input dialog after five taps
                        target.lastPosition += 1
                        if (target.lastPosition == 5) {
                            val alertDialog = AlertDialog.Builder(target.requireContext()).create()
                            val editText = EditText(target.requireContext())
                            // The watcher receives both the fragment and the dialog, so it can act
                            // on the typed text and close the dialog itself.
                            editText.addTextChangedListener(SettingsSearchWatcher(target, alertDialog))
                            alertDialog.setView(editText)
                            alertDialog.show()
                            target.lastPosition = 0
                        }
                    }
                    // Builds a throwaway Badge with random UUIDs, fixed test strings and an empty
                    // Requirements list and passes it as "extra-badge", so NewBadgeActivity can be
                    // tried without real badge data.
                    SettingsItemType.TEST_BADGE -> {
                        target.startActivity(
                            Intent(target.requireActivity(), NewBadgeActivity::class.java).apply {
                                putExtra(
                                    "extra-badge",
                                    Badge(UUID.randomUUID(), UUID.randomUUID(), "", "", "Test badge", "test animation", "test badge", "test animation", null, 0, true, Requirements(emptyList<Metric>()), "de")
                                )
                            }
                        )
                    }
                    SettingsItemType.IDS -> target.findNavController().navigate(
                        R.id.action_settingsFragment_to_idsFragment
                    )
                    else -> {}
                }
            }
            // Nothing happens while selection mode is enabled. In read-only mode the key is still
            // reported to the listener, but no key gets hidden.
            11 -> {
                // Keyboard key press
                val keyItem = p1 as KeyViewModel
                val target = target as KeyboardView
                if (!target.isSelectionEnabled) {
                    if (!target.isReadOnly) {
                        // A selected key is hidden, redrawn and then deselected, in that order,
                        // because notifyItemChanged reads selectedPosition before it is cleared.
                        // NO_POSITION means nothing is selected, so nothing is hidden.
                        target.keyItemsAdapter.let { adapter ->
                            val selectedPos = adapter.selectedPosition
                            if (selectedPos != RecyclerView.NO_POSITION) {
                                adapter.items[selectedPos].isHidden = true
                                adapter.notifyItemChanged(adapter.selectedPosition)
                                adapter.selectedPosition = RecyclerView.NO_POSITION
                            }
                            // all returns true for an empty items list, so an empty keyboard also
                            // triggers onAllKeysHidden on every press.
                            if (adapter.items.all { it.isHidden }) {
                                target.keyActionListener?.onAllKeysHidden()
                            }
                        }
                    }
                    // The pressed key is reported and backspace visibility refreshed only when a
                    // listener is set. This runs after hiding, so the listener already sees the
                    // updated key list.
                    target.keyActionListener?.let { listener ->
                        listener.onKeyPressed(keyItem)
                        target.updateBackspaceVisibility()
                    }
                }
            }
            // Same gate as for decks, using the activity's preferences: a premium chapter for a
            // non-subscriber opens the premium screen; otherwise the chapter id is passed to the
            // exercises screen through launcher.
            12 -> {
                // Exercise chapter click: premium chapters need a subscription
                val chapter = p1 as ExerciseChapterViewModel
                if (chapter.requiredPremium && if (!(target as ExerciseListActivity).preferences.premium) true else false) {
                    if (!(target as ExerciseListActivity).preferences.premium) {
                        (target as ExerciseListActivity).startActivity(
                            PremiumIntents.createIntent(target as ExerciseListActivity)
                        )
                    }
                } else {
                    (target as ExerciseListActivity).launcher.launch(
                        ExercisesIntents.createIntent(target as ExerciseListActivity, chapter.id)
                    )
                }
            }
            // The parent fragment must be a WikiFragment; requireParentFragment throws when there
            // is none, and the cast throws for any other parent.
            13 -> {
                // Opens the chapter details with the chapter's exercise sets
                val chapter = p1 as Chapter
                (target as ChapterGroupsFragment).launcher.launch(
                    Intent((target as ChapterGroupsFragment).requireActivity(), WikiDetailsActivity::class.java).apply {
                        putExtra("extra-chapter", chapter)
                        putParcelableArrayListExtra(
                            "extra-exercises",
                            ((target as ChapterGroupsFragment).requireParentFragment() as WikiFragment)
                                .wikiData
                                ?.let { data -> ArrayList(data.exerciseSets.filter { it.chapterRef == (chapter.ref ?: "") }) }
                                ?: ArrayList()
                        )
                    }
                )
            }
            // A null list becomes an empty ArrayList, so the caller always finds a
            // "selectedImages" extra with RESULT_OK before the activity finishes.
            14 -> {
                // Returns the picked images to the caller
                @Suppress("UNCHECKED_CAST")
                val images = p1 as List<Parcelable>?
                val intent = Intent().apply {
                    putParcelableArrayListExtra("selectedImages", ArrayList(images ?: emptyList()))
                }
                (target as ImagePickerActivity).run {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            // Returns whether a tap on an image may proceed. In MULTIPLE mode with limit 3 and
            // three images held, adding (isSelected false) shows the limit toast and returns
            // false, while removing (isSelected true) returns true.
            15 -> {
                // Image selection check against the selection mode and limit
                val isSelected = p1 as Boolean
                val controller = target as ImagePickerController
                return if (controller.config.selectionMode == SelectionMode.MULTIPLE) {
                    val isLimitReached = controller.imageAdapter.images.size >= controller.config.limit
                    if (isLimitReached && !isSelected) {
                        Toast.makeText(controller.requireActivityContext(), R.string.ef_msg_limit_images, Toast.LENGTH_SHORT).show()
                        false
                    } else true
                } else if (controller.config.selectionMode == SelectionMode.SINGLE) {
                    val existingImages = controller.imageAdapter.images
                    if (existingImages.size > 0) {
                        // Clear the single selection, then report the new selection
                        val adapter = controller.imageAdapter
                        // The Runnable is run at once on the calling thread, so the list is
                        // cleared before onSelectionChanged reads it.
                        Runnable {
                            adapter.images.clear()
                            adapter.notifyDataSetChanged()
                        }.run()
                        adapter.onSelectionChanged?.invoke(adapter.images)
                    }
                    true
                } else true
            }
            // The loading flag first sets the extra and message views; errors are shown next. An
            // empty, finished state shows only the title and leaves the update, result and finish
            // events pending for a later state.
            16 -> {
                // Applies the image picker state to the screen
                val it = p1 as ImagesState
                (target as ExampleViewHolder).apply {
                    val isLoading = it.isLoading
                    binding?.let { viewBinding ->
                        viewBinding.extraView.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
                        viewBinding.messageView.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
                        viewBinding.titleView.setVisibility(View.GONE)
                    }
                    // Each event is consumed only once
                    val errorEvent = it.error
                    // Each event is read once: it is marked handled before its content is used, so
                    // the same ImagesState delivered again does not repeat the toast or the
                    // action.
                    val error = if (errorEvent != null && !errorEvent.hasBeenHandled) {
                        errorEvent.hasBeenHandled = true
                        errorEvent.content
                    } else null
                    if (error != null) {
                        // A NullPointerException means the images could not be found; every other
                        // error gets a generic message.
                        val message = if (error is NullPointerException) "Images do not exist" else "Unknown Error"
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                    if (it.images.isEmpty() && !it.isLoading) {
                        binding?.let { viewBinding ->
                            viewBinding.extraView.setVisibility(View.GONE)
                            viewBinding.messageView.setVisibility(View.GONE)
                            viewBinding.titleView.setVisibility(View.VISIBLE)
                        }
                    } else {
                        val updateEvent = it.updateEvent
                        val isUpdate = if (updateEvent != null && !updateEvent.hasBeenHandled) {
                            updateEvent.hasBeenHandled = true
                            updateEvent.content
                        } else null
                        // true means only the selection changed, so selection is reapplied; false
                        // means a new image list replaces the items. Both refresh the list
                        // afterwards.
                        if (isUpdate != null) {
                            if (isUpdate) {
                                recyclerViewManager.setSelection(it.selection)
                                refreshList()
                            } else {
                                recyclerViewManager.setItems(it.images)
                                refreshList()
                            }
                        }
                        val resultEvent = it.resultEvent
                        val images = if (resultEvent != null && !resultEvent.hasBeenHandled) {
                            resultEvent.hasBeenHandled = true
                            resultEvent.content
                        } else null
                        // The interaction listener must be the ImagePickerActivity, which receives
                        // the images as "selectedImages" with RESULT_OK and then finishes.
                        if (images != null) {
                            interactionListener.run {
                                val intent = Intent().apply {
                                    putParcelableArrayListExtra("selectedImages", ArrayList(images))
                                }
                                (this as ImagePickerActivity).run {
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            }
                        }
                        val finishEvent = it.finishEvent
                        val finished = if (finishEvent != null && !finishEvent.hasBeenHandled) {
                            finishEvent.hasBeenHandled = true
                            finishEvent.content
                        } else null
                        // The finish event's Boolean value is ignored; any unhandled finish event
                        // triggers finishWithResult.
                        if (finished != null) {
                            finishWithResult()
                        }
                    }
                }
            }
            // The incoming state is only type-checked; the result is a new ImagesState that
            // carries the receiver Throwable as a one-time error event, with the other arguments
            // left at their defaults.
            17 -> {
                // New state carrying the error as an event
                p1 as ImagesState
                return ImagesState(error = Event(target as Throwable))
            }
            // The argument must be a Throwable or null, since these kinds go to the Throwable
            // overload.
            18 -> {
                invoke(p1 as Throwable?)
            }
            19 -> {
                invoke(p1 as Throwable?)
            }
            else -> {
                invoke(p1 as Throwable?)
            }
        }
        // Every branch except 15 and 17, which return early, ends here with Unit.
        return Unit
    }

    /**
     * The cause is never read. Kind 18 resumes a continuation and 19 disposes a Disposer. Other
     * kinds completed a task holder of the Play services tasks library, merged in here by the
     * shrinker; that library's internals are not in the build, so they do nothing here.
     */
    fun invoke(cause: Throwable?) {
        // The receiver's type is fixed by kind, so kind 18 needs a Continuation and kind 19 a
        // Disposer. Other kinds return without any effect.
        when (kind) {
            // The continuation always resumes with a successful Unit, even when a cause is given,
            // so the waiting coroutine continues normally.
            18 -> {
                // Resumes the waiting coroutine
                @Suppress("UNCHECKED_CAST")
                (target as Continuation<Unit>).resumeWith(Result.success(Unit))
            }
            // Disposal runs on every call, whether or not a cause is present.
            19 -> {
                (target as Disposer).dispose()
            }
            else -> {}
        }
    }
}
