/*
 * A single listener object that implements many platform and library callback interfaces and sends
 * each callback to an action on the object held in target. For callbacks that serve several
 * owners, the integer kind picks the branch and so fixes what target must be cast to. Activity
 * results drive screen updates after sign-in, flashcard edits, lesson and exercise completion,
 * level tests, purchases and image capture. Store callbacks run SQL cleanup, reset, dropped-event
 * reads and rescheduling, task callbacks handle report files, latches and messaging tokens, and a
 * file callback turns a downloaded weights file into a model before fetching rule files. Only
 * target and kind are kept, both fixed at construction, so a kind paired with the wrong target
 * fails with a ClassCastException at the first cast.
 */
package androidx.core.view.inputmethod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.common.api.ApiException as ApiStatusException
import casts.CastChecks
import com.solvedor.android.R
import com.solvedor.android.data.model.ExerciseSet
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.ui.authorization.login.LoginFragment
import com.solvedor.android.ui.flashcard.FlashcardFragment
import com.solvedor.android.ui.flashcard.deck.list.FlashcardDecksListActivity
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.ui.onboarding.OnboardingActivity
import com.solvedor.android.ui.premium.PremiumActivity
import com.solvedor.android.ui.wiki.details.WikiDetailsActivity
import com.solvedor.android.ui.wiki.exercise.ExerciseListActivity
import com.android.billingclient.api.Purchase
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import crashcommon.ReportSendResult
import cursors.MetricsCursorReader
import download.FileCallback
import download.FileDownloadTask
import eventstore.CleanUpFunction
import eventstore.ContextListMapper
import eventstore.EventStore
import eventstore.EventStoreApi
import eventstore.MetadataEntry
import eventstore.MetricsStore
import eventstore.ResetFunction
import eventstore.StoreFunction
import app.home.DispatchConsumer as IndexedConsumer
import app.exercises.ExercisesFragment
import app.exercises.ChapterGroupsFragment as ExercisesWikiFragment
import app.home2.HomeFragment
import messaging.BindRequest
import messaging.WakefulIntents
import metrics.ClientMetrics
import metrics.ClientMetricsBuilder
import ml.Model
import ml.ModelFiles
import ml.ModelTask
import ml.Tensor
import nativecomponent.NativeComponent
import nativecomponent.NativeComponentProxy
import inject.AvailabilityHandler
import inject.ValueProvider
import lessons.LessonsErrorHandler
import app.lessons.LessonsFragment
import api.request.LanguageKnowledge as LevelChoice
import levelselect.LevelSelectFragment
import app.viewmodel.NewMetric as AnalyticsEvent
import app.viewmodel.ExerciseChapterViewModel as ExerciseSetItem
import app.viewmodel.SectionExercises as WikiSection
import notices.FailureRunnable
import observers.ConsumerObserver
import app.badges.BillingManager
import okhttp3.Call
import okhttp3.EventListener
import onboardinglogin.OnboardingLoginFragment
import org.json.JSONObject
import photo.PhotoPickerFragment
import pickercallbacks.ImageResultCallback
import pickercallbacks.c_2
import pickerui.PickerFragment
import scheduling.UploadRunner
import scheduling.WorkInitializer
import scheduling.WorkScheduler
import sessions.SessionEvent
import sessions.SessionEvents
import shield.CrashShield
import sync.CriticalSection
import transport.PayloadTransformer
import transportdata.TransportTarget
import app.rx.RxUtils as RxThreading
import com.google.android.gms.auth.api.signin.GoogleSignIn as GoogleSignInHelper
import com.android.billingclient.api.BillingResult as BillingResponse
import disposables.DisposableUtils as Disposables
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.Continuation as TaskContinuation
import com.google.android.gms.tasks.Task as TaskHandle
import extensions.hide
import extensions.show
import app.wiki.WikiFragment
import app.navigation2.TabSelector
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback object; [kind] selects which behaviour is used for [target].
 */
class a_2(
    val target: Any,
    val kind: Int
) : InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener,
    NavigationBarView.OnItemSelectedListener, ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy,
    FileCallback, CriticalSection<Any?>, TaskContinuation<Any?, Any?>, StoreFunction<Any?, Any?>,
    AvailabilityHandler<Any?>, TaskCompleteListener<Any?>, PayloadTransformer<Any?, Any?>, EventListener.Factory {

    /**
     * Ignores kind: target must be a Kotlin function taking the request key and the result bundle,
     * and the fragment result is passed to it unchanged.
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        @Suppress("UNCHECKED_CAST")
        val listener = target as (String, Bundle) -> Unit
        listener(key, bundle)
    }

    /**
     * Committed keyboard content goes to the view held in target through performReceiveContent
     * below, and the Boolean tells the input method whether the view accepted it.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return performReceiveContent(target as View, inputContentInfo, flags, opts)
    }

    /**
     * Cancellation is acknowledged without any action, whatever target and kind hold.
     */
    override fun onCancel() {
    }

    /**
     * Target must be the NavController; NavigationUI navigates to the destination whose id matches
     * the selected menu item and returns whether it did, which also decides whether the bar shows
     * the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.onNavDestinationSelected(item, target as NavController)
    }

    /**
     * Two uses chosen by kind: with 1 it acts as a cursor reader that fills the map in target, and
     * with any other kind it serializes a session event to bytes.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val uriToResourceMapping = target as MutableMap<Long, MutableSet<MetadataEntry>>
                val triplets = value as Cursor
                // Each moveToNext advances one row until it returns false, so an empty cursor
                // leaves the map exactly as it was.
                while (triplets.moveToNext()) {
                    val result = triplets.getLong(0)
                    var triplet = uriToResourceMapping[result]
                    // A set is created the first time a key appears, e.g. rows (5,a,b), (5,c,d),
                    // (7,e,f) leave key 5 with two entries and key 7 with one.
                    if (triplet == null) {
                        triplet = HashSet()
                        uriToResourceMapping[result] = triplet
                    }
                    triplet.add(MetadataEntry(triplets.getString(1), triplets.getString(2)))
                }
                // The filled map in target is the output; the function itself returns null.
                return null
            }
            else -> {
                // Every kind other than 1 lands here, so value must be a SessionEvent.
                val event = value as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                // The encoder produces a string, which is returned as its UTF-8 bytes.
                return encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Runs one database job picked by kind: 25 removes old events, 26 resets the store, 27 reads
     * dropped-event counts, and any other kind reschedules every context that still has events.
     */
    override fun execute(): Any? {
        when (kind) {
            25 -> {
                val store = (target as EventStoreApi) as EventStore
                // The cutoff is the current clock time minus the configured cleanup age, e.g. now
                // 10,000 and age 3,000 give 7,000, and that cutoff is handed to CleanUpFunction.
                val cleanUpLimit = store.clock.now() - store.config.cleanUpAge()
                // inTransaction returns whatever CleanUpFunction produced, and that value is
                // returned as an Int.
                return store.inTransaction(CleanUpFunction(store, cleanUpLimit)) as Int
            }
            26 -> {
                // Here target is the upload runner and the store is reached through its
                // eventStore.
                val store = (target as UploadRunner).eventStore as EventStore
                // ResetFunction runs inside a store transaction with the argument 0; its result is
                // not used.
                store.inTransaction(ResetFunction(store, 0))
                return null
            }
            27 -> {
                val store = (target as MetricsStore) as EventStore
                val failedEvents = ClientMetricsBuilder()
                val dropEventDetails = HashMap<Any?, Any?>()
                // The transaction is marked successful only after the cursor has been fully read;
                // if tryWithCursor throws, endTransaction in the finally block ends it without
                // that mark, so SQLite rolls it back.
                val db = store.getDatabase()
                db.beginTransaction()
                try {
                    // Each row of log_event_dropped gives a source, a reason and a dropped count;
                    // MetricsCursorReader consumes them together with the store, the empty detail
                    // map and the builder, and its result is returned as ClientMetrics.
                    val metrics = EventStore.tryWithCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()), MetricsCursorReader(store, dropEventDetails, failedEvents, 4)) as ClientMetrics
                    db.setTransactionSuccessful()
                    return metrics
                } finally {
                    // Runs on both the return path and the exception path, so the database is not
                    // left inside an open transaction.
                    db.endTransaction()
                }
            }
            else -> {
                // Default branch: target is the initializer, which owns both the store read here
                // and the scheduler used below.
                val initializer = target as WorkInitializer
                val store = initializer.store as EventStore
                val db = store.getDatabase()
                db.beginTransaction()
                val contexts: List<*>
                try {
                    // The join keeps only contexts referenced by at least one row in events, and
                    // distinct collapses the duplicates the join yields when one context has
                    // several events.
                    contexts = EventStore.tryWithCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()), ContextListMapper(0)) as List<*>
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // Scheduling starts only after endTransaction, so the transaction is closed before
                // any job is handed to the scheduler; every context is passed with the arguments 1
                // and false.
                for (item in contexts) {
                    (initializer.scheduler as WorkScheduler).schedule(item as TransportTarget, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Ignores kind: target is the wiki fragment whose strings label the pager tabs, position 0
     * getting the grammar label and 1 the exercises label; any other position keeps its existing
     * text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val parent = target as WikiFragment
        when(position) {
            0 -> {
                tab.text = parent.getString(R.string.Grammar_Label_Wiki)
            }
            1 -> {
                tab.text = parent.getString(R.string.Exercises_Label_Exercises)
            }
        }
    }

    /**
     * Activity results for many screens, with kind selecting which screen target is and how
     * resultCode and extras are read; kinds 6 to 20, leaving out 15, each have their own branch
     * below.
     */
    override fun onActivityResult(result: ActivityResult) {
        when(kind) {
            6 -> {
                // Sign-in result for the login screen: getResult with the exception class rethrows
                // a failed sign-in as ApiException, which the catch below turns into user
                // feedback.
                val parent = target as LoginFragment
                val activityResult = result as ActivityResult
                val task = GoogleSignInHelper.getSignedInAccountFromIntent(activityResult.data)
                try {
                    val account = task.getResult(ApiStatusException::class.java) as GoogleSignInAccount?
                    val viewModel = parent.getPresenter()
                    // A null account is not accepted: the non-null assertion throws before
                    // registerGoogleUser runs, and that NullPointerException is not caught here.
                    account!!
                    viewModel.registerGoogleUser(account)
                } catch (e: ApiStatusException) {
                    // On failure the user sees the exception message as a toast and also a generic
                    // error snackbar.
                    Toast.makeText(parent.requireContext(), e.message, Toast.LENGTH_SHORT).show()
                    parent.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                }
            }
            7 -> {
                // Flashcard edit result: only an OK result that carries data is handled; anything
                // else leaves the screen as it is.
                val parent = target as FlashcardFragment
                val item = result as ActivityResult?
                if (item != null && item.resultCode == Activity.RESULT_OK && item.data != null) {
                    val flashcard = item.data?.extras?.getSerializable("extra-flashcard")
                    // A returned flashcard replaces the current one; without it the card already
                    // held is kept and rebound.
                    if (flashcard != null) {
                        parent.flashcard = flashcard as Flashcard
                    }
                    // If no card came back and none was set before, this throws the same exception
                    // an unset lateinit property would.
                    parent.bindFlashcard(parent.flashcard ?: throw UninitializedPropertyAccessException("lateinit property flashcard has not been initialized"))
                    val intent = Intent()
                    // The card now shown is set as the hosting activity's OK result under the same
                    // extra-flashcard key it arrived with.
                    parent.requireActivity().setResult(Activity.RESULT_OK, intent.putExtra("extra-flashcard", parent.flashcard ?: throw UninitializedPropertyAccessException("lateinit property flashcard has not been initialized")))
                }
            }
            8 -> {
                // Deck list result: a deck extra updates that deck in the list, otherwise a
                // deck-id extra removes the matching deck; in both cases selectedPosition is reset
                // to -1.
                val parent = target as FlashcardDecksListActivity
                val item = result as ActivityResult?
                if (item != null && item.resultCode == Activity.RESULT_OK && item.data != null) {
                    if (item.data?.extras?.getSerializable("extra-flashcard-deck") != null) {
                        val flashcardDeck = item.data?.extras?.getSerializable("extra-flashcard-deck") as FlashcardDeck
                        parent.updateDeck(flashcardDeck)
                        parent.selectedPosition = -1
                    } else if (item.data?.extras?.getSerializable("extra-flashcard-deck-id") != null) {
                        val flashcardDeckId = item.data?.extras?.getSerializable("extra-flashcard-deck-id") as UUID
                        val adapter = parent.flashcardDecksListAdapter ?: throw UninitializedPropertyAccessException("lateinit property flashcardDecksListAdapter has not been initialized")
                        val currentList = adapter.decks
                        // first throws NoSuchElementException when no deck has the id, so the id
                        // must still be in the list; e.g. decks [A, B, C] with B's id give
                        // position 1, B is removed and row 1 is notified as removed.
                        val position = currentList.indexOf(currentList.first { deck -> (deck as FlashcardDeck).id == flashcardDeckId })
                        currentList.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        parent.selectedPosition = -1
                    }
                }
            }
            9 -> {
                // Home screen results are told apart by result code alone, and codes not listed
                // are ignored.
                val parent = target as HomeFragment
                val item = result as ActivityResult
                when (item.resultCode) {
                    // Result 2176 carries a finished exercise set id: the set leaves the home
                    // exercises, MainActivity's settingsFragment is refreshed when attached, and
                    // completion metrics are sent.
                    2176 -> {
                        // The cast to UUID throws if the result has no data or no such extra.
                        val aSetId = item.data?.getSerializableExtra("extra-exercises-set-id") as UUID
                        // exercisesHolder is lateinit; nothing is removed while it is not set yet
                        val exercisesHolder = try {
                            parent.exercisesHolder
                        } catch (e: UninitializedPropertyAccessException) {
                            null
                        }
                        exercisesHolder?.removeExerciseById(aSetId)
                        val activity = parent.activity
                        if (activity is MainActivity) {
                            val roadmapFragment = activity.settingsFragment
                            if (roadmapFragment.isAdded) {
                                roadmapFragment.refresh()
                            }
                        }

                        // One completion metric is always sent; a second is added only when the
                        // done-without-mistake flag is true, so a missing flag counts as false.
                        val eventsToTrack = mutableListOf(AnalyticsEvent("number_of_completed_exercise_sets", null))
                        if (item.data?.getBooleanExtra("extra-done-without-mistake", false) == true) {
                            eventsToTrack.add(AnalyticsEvent("number_of_completed_exercise_sets_without_mistake", null))
                        }
                        parent.baseActivity.gamificationManager.handleMetrics(eventsToTrack)
                    }
                    // Result 2453 clears activeFragmentTag, removes four tab fragments from
                    // MainActivity in one transaction with reordering allowed, and then recreates
                    // the activity.
                    2453 -> {
                        val activity = parent.activity
                        if (activity is MainActivity) {
                            activity.activeFragmentTag = null
                            val supportFragmentManager = activity.supportFragmentManager
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.remove(activity.exercisesFragment)
                            transaction.remove(activity.statisticsFragment)
                            transaction.remove(activity.settingsFragment)
                            transaction.remove(activity.profileFragment)
                            transaction.setReorderingAllowed(true)
                            transaction.commit()
                            activity.recreate()
                        }
                    }
                    // Result 2456 removes a lesson from the home list and counts it only when the
                    // adapter exists and does not already show the lesson as done, so returning
                    // from a finished lesson changes nothing.
                    2456 -> {
                        val lessonId = item.data?.getSerializableExtra("extra-lesson-id") as UUID
                        val value = parent.homeLessonsAdapter
                        if (value != null) {
                            if (!value.isLessonDone(lessonId)) {
                                val adapter = parent.homeLessonsAdapter ?: throw UninitializedPropertyAccessException("lateinit property homeLessonsAdapter has not been initialized")
                                adapter.removeLesson(lessonId)

                                val eventsToTrack = listOf(AnalyticsEvent("number_of_completed_lessons", null))
                                parent.baseActivity.gamificationManager.handleMetrics(eventsToTrack)

                                val activity = parent.activity
                                if (activity is MainActivity) {
                                    // MainActivity's statisticsFragment is refreshed only while it
                                    // is added, so a detached fragment is not touched.
                                    val lessonRoadmapFragment = activity.statisticsFragment
                                    if (lessonRoadmapFragment.isAdded) {
                                        lessonRoadmapFragment.refresh()
                                    }
                                }
                            }
                        }
                    }
                    // Result 3256 closes the hosting activity.
                    3256 -> {
                        parent.requireActivity().finish()
                    }
                    // Result 4563 runs a TabSelector built with MainActivity and 0.
                    4563 -> {
                        val activity = parent.activity
                        if (activity is MainActivity) {
                            TabSelector(activity, 0)()
                        }
                    }
                }
            }
            10 -> {
                // Lessons screen: only result 2456 is handled; it marks the returned lesson done,
                // unlocks the next lessons, syncs the home roadmap, counts the completion and
                // reloads the list.
                val parent = target as LessonsFragment
                val item = result as ActivityResult
                when (item.resultCode) {
                    2456 -> {
                        val lessonId = item.data?.getSerializableExtra("extra-lesson-id") as UUID
                        val currentAdapter = parent.lessonsAdapter
                        if (currentAdapter != null) {
                            // A lesson counts as new when it is missing from the list or not yet
                            // marked done; repeats skip marking and metrics but still reach the
                            // reload below.
                            val isLessonAlreadyDone = currentAdapter.data.firstOrNull { lesson -> (lesson as Lesson).id == lessonId } as Lesson?
                            if (isLessonAlreadyDone == null || !isLessonAlreadyDone.isLessonDone) {
                                val lessonsAdapter = parent.lessonsAdapter ?: throw UninitializedPropertyAccessException("lateinit property lessonsAdapter has not been initialized")
                                with (lessonsAdapter) {
                                    val lessons = this.data

                                    val solvedLesson = lessons.firstOrNull { lesson -> (lesson as Lesson).id == lessonId } as Lesson?
                                    if (solvedLesson != null) {
                                        // Marks the solved lesson done and redraws only its row.
                                        solvedLesson.isLessonDone = true
                                        notifyItemChanged(lessons.indexOf(solvedLesson))

                                        // The lowest order among the still locked lessons after the solved one becomes accessible.
                                        val nextLessonOrder = (lessons.filter { lesson -> !(lesson as Lesson).isLessonDone && lesson.order > solvedLesson.order }
                                            .minByOrNull { lesson -> (lesson as Lesson).order } as Lesson?)?.order
                                        lessons.filter { lesson -> (lesson as Lesson).order == nextLessonOrder }
                                            .forEach { lesson ->
                                                lesson as Lesson
                                                // Only lessons that were still locked are changed
                                                // and redrawn.
                                                if (!lesson.isLessonAccessible) {
                                                    lesson.isLessonAccessible = true
                                                    notifyItemChanged(lessons.indexOf(lesson))
                                                }
                                            }
                                    }
                                }

                                // MainActivity's exercisesFragment holds the home lessons adapter;
                                // while the fragment is added and the lesson is not done there,
                                // the lesson is removed from it too.
                                val activity = parent.activity
                                if (activity is MainActivity) {
                                    val lessonRoadmapFragment = activity.exercisesFragment
                                    if (lessonRoadmapFragment.isAdded) {
                                        val adapter = lessonRoadmapFragment.homeLessonsAdapter
                                        if (adapter != null) {
                                            if (!adapter.isLessonDone(lessonId)) {
                                                val roadmapAdapter = lessonRoadmapFragment.homeLessonsAdapter ?: throw UninitializedPropertyAccessException("lateinit property homeLessonsAdapter has not been initialized")
                                                roadmapAdapter.removeLesson(lessonId)
                                            }
                                        }
                                    }
                                }

                                val eventsToTrack = listOf(AnalyticsEvent("number_of_completed_lessons", null))
                                parent.baseActivity.gamificationManager.handleMetrics(eventsToTrack)
                            }
                        }

                        // The lessons of the current level are always reloaded after result 2456:
                        // the stream gets the schedulers from RxThreading, results go to an
                        // IndexedConsumer built with 3, the view model and the level, errors to
                        // the default handler.
                        val viewModel = parent.viewModel()
                        val languageLevel = parent.languageLevel
                        val lessonsStream = RxThreading.applySchedulers(viewModel.loadLessons(languageLevel))
                        val onLoaded = IndexedConsumer(3, viewModel, languageLevel)
                        val onError = LessonsErrorHandler.DEFAULT
                        val observer = ConsumerObserver(0, onLoaded, onError)
                        lessonsStream.subscribe(observer)
                        // The observer is registered in the view model's disposables together with
                        // its other subscriptions.
                        Disposables.addTo(observer, viewModel.disposables)

                        // The app bar is expanded again only while the binding is present; after
                        // the view is gone this does nothing.
                        parent.binding?.appBarLayout?.setExpanded(true)
                    }
                }
            }
            11 -> {
                // Level test result: the average score picks the language level, which is stored
                // in preferences and shown in place of the test prompt.
                val parent = target as LevelSelectFragment
                val item = result as ActivityResult
                when (item.resultCode) {
                    2176 -> {
                        // The score arrives as a Float extra; a missing extra makes the cast
                        // throw.
                        val averageExercisesScore = item.data?.getSerializableExtra("extra-exercises-score") as Float
                        parent.getPresenter()

                        // Thresholds are tested from the highest down, e.g. 0.99 or above gives
                        // ADVANCED, 0.95 gives UPPER_INTERMEDIATE, 0.7 gives INTERMEDIATE, 0.5
                        // gives ELEMENTARY and 0.39 gives BEGINNER.
                        parent.currentLevel = when {
                            averageExercisesScore >= 0.99f -> LanguageLevel.ADVANCED
                            averageExercisesScore >= 0.9f -> LanguageLevel.UPPER_INTERMEDIATE
                            averageExercisesScore >= 0.7f -> LanguageLevel.INTERMEDIATE
                            averageExercisesScore >= 0.4f -> LanguageLevel.ELEMENTARY
                            else -> LanguageLevel.BEGINNER
                        }
                        val viewModel = parent.getPresenter()
                        val currentLevel = parent.currentLevel
                        val levelName = currentLevel.levelName
                        // The level name is stored under key-current-lesson-level.
                        viewModel.preferencesManager.putString2("key-current-lesson-level", levelName)

                        val currentView = parent.currentView ?: throw UninitializedPropertyAccessException("lateinit property currentView has not been initialized")
                        // Lookups start from the root view; each !! throws if an id is not found
                        // there, and only then is updateLevelDisplay skipped.
                        with(currentView.rootView) {
                            findViewById<View>(R.id.tv_take_test)!!.hide()
                            findViewById<View>(R.id.tv_choose_level_description)!!.hide()
                            findViewById<View>(R.id.tv_choose_level_recommended)!!.show()
                        }
                        parent.updateLevelDisplay()
                    }
                }
            }
            12 -> {
                // Onboarding sign-in result: the account is passed on together with the choices
                // collected by the onboarding activity.
                val parent = target as OnboardingLoginFragment
                val activityResult = result as ActivityResult
                val task = GoogleSignInHelper.getSignedInAccountFromIntent(activityResult.data)
                try {
                    val account = task.getResult(ApiStatusException::class.java) as GoogleSignInAccount?
                    val viewModel = parent.viewModel
                    account!!
                    val onboardingActivity: OnboardingActivity = parent.onboardingActivity ?: throw UninitializedPropertyAccessException("lateinit property onboardingActivity has not been initialized")
                    // The selected goal falls back to 0 when none was chosen, and is then wrapped
                    // as the LevelChoice sent along with the topics and the daily goal setting.
                    val languageLevelId = onboardingActivity.selectedGoal ?: 0
                    val levelChoice = LevelChoice(languageLevelId)
                    val topics = (parent.onboardingActivity ?: throw UninitializedPropertyAccessException("lateinit property onboardingActivity has not been initialized")).selectedItems
                    viewModel.signInWithGoogle(account, levelChoice, topics, (parent.onboardingActivity ?: throw UninitializedPropertyAccessException("lateinit property onboardingActivity has not been initialized")).getDailyGoalSetting())
                } catch (e: ApiStatusException) {
                    // A failed sign-in produces the same toast and snackbar as in kind 6.
                    Toast.makeText(parent.requireContext(), e.message, Toast.LENGTH_SHORT).show()
                    parent.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                }
            }
            13 -> {
                val parent = target as PremiumActivity
                val premiumActivityResult = result as ActivityResult
                // Only result code 3214 closes the premium screen; other results are ignored.
                if (premiumActivityResult.resultCode == 3214) {
                    parent.finish()
                }
            }
            14 -> {
                val parent = target as PhotoPickerFragment
                val activityResultTakePicture = result as ActivityResult?
                if (activityResultTakePicture?.resultCode == Activity.RESULT_OK) {
                    parent.onPhotoTaken()
                }
            }
            16 -> {
                // Wiki details: result 2176 reports a finished set, which is counted either as a
                // repeat or as a new completion.
                val parent = target as WikiDetailsActivity
                val item = result as ActivityResult
                if (item.resultCode == 2176) {
                    val aSetId = item.data?.getSerializableExtra("extra-exercises-set-id") as UUID
                    val currentSectionsAdapter = parent.sectionsAdapter
                    if (currentSectionsAdapter != null) {
                        // The set counts as repeated when any section already holds it marked
                        // done; then only the repeated-set metric is sent.
                        val repeatedExerciseSet = currentSectionsAdapter.items.filterIsInstance<WikiSection>().firstOrNull { section ->
                            section.items.any { exerciseSet -> (exerciseSet as ExerciseSetItem).id == aSetId && exerciseSet.isDone }
                        }
                        if (repeatedExerciseSet != null) {
                            val eventsToTrack = listOf(AnalyticsEvent("number_of_repeated_exercise_sets", null))
                            parent.gamificationManager.handleMetrics(eventsToTrack)
                        } else {
                            // New ids accumulate, and the whole list is set as the result with
                            // code 4567 each time, so the caller gets every set finished during
                            // this visit.
                            parent.doneExerciseSetIds.add(aSetId)
                            parent.setResult(4567, Intent().putExtra("extra-exercises-done-ids", parent.doneExerciseSetIds))

                            val sectionsAdapter = parent.sectionsAdapter ?: throw UninitializedPropertyAccessException("lateinit property sectionsAdapter has not been initialized")
                            val isDone = sectionsAdapter.items
                            // The section holding the set is found again, the set is marked done
                            // and only that section's row is redrawn; if no section holds it,
                            // nothing is redrawn.
                            val section = isDone.filterIsInstance<WikiSection>()
                                .firstOrNull { candidate -> candidate.items.any { exerciseSet -> (exerciseSet as ExerciseSetItem).id == aSetId } }
                            val exerciseSet = section?.items?.firstOrNull { candidate -> (candidate as ExerciseSetItem).id == aSetId } as ExerciseSetItem?
                            exerciseSet?.isDone = true
                            if (section != null) {
                                sectionsAdapter.notifyItemChanged(isDone.indexOf(section))
                            }

                            // One completion metric always, plus the without-mistake metric only
                            // when that flag is true.
                            val eventsToTrack = mutableListOf(AnalyticsEvent("number_of_completed_exercise_sets", null))
                            if (item.data?.getBooleanExtra("extra-done-without-mistake", false) == true) {
                                eventsToTrack.add(AnalyticsEvent("number_of_completed_exercise_sets_without_mistake", null))
                            }

                            parent.gamificationManager.handleMetrics(eventsToTrack)
                        }
                    }
                }
            }
            17 -> {
                // Exercise list: the same repeat-or-new handling as kind 16, over a flat list of
                // sets instead of sections.
                val parent = target as ExerciseListActivity
                val item = result as ActivityResult
                if (item.resultCode == 2176) {
                    val aSetId = item.data?.getSerializableExtra("extra-exercises-set-id") as UUID
                    val chapterAdapter = parent.exercisesChapterAdapter
                    if (chapterAdapter != null) {
                        // any returns true only for a set with this id that is already done; an
                        // empty list gives false.
                        val repeatedExerciseSet = chapterAdapter.items.any { set -> (set as ExerciseSetItem).id == aSetId && set.isDone }
                        if (repeatedExerciseSet) {
                            val eventsToTrack = listOf(AnalyticsEvent("number_of_repeated_exercise_sets", null))
                            parent.gamificationManager.handleMetrics(eventsToTrack)
                        } else {
                            parent.doneExerciseSetIds.add(aSetId)
                            parent.setResult(4567, Intent().putExtra("extra-exercises-done-ids", parent.doneExerciseSetIds))

                            val adapter = parent.exercisesChapterAdapter ?: throw UninitializedPropertyAccessException("lateinit property exercisesChapterAdapter has not been initialized")
                            // first throws NoSuchElementException if no set in the adapter has
                            // this id.
                            val exerciseSet = adapter.items.first { set -> (set as ExerciseSetItem).id == aSetId } as ExerciseSetItem
                            exerciseSet.isDone = true
                            // Only the row of the changed set is redrawn.
                            adapter.notifyItemChanged(adapter.items.indexOf(exerciseSet))

                            val eventsToTrack = mutableListOf(AnalyticsEvent("number_of_completed_exercise_sets", null))
                            if (item.data?.getBooleanExtra("extra-done-without-mistake", false) == true) {
                                eventsToTrack.add(AnalyticsEvent("number_of_completed_exercise_sets_without_mistake", null))
                            }
                            parent.gamificationManager.handleMetrics(eventsToTrack)
                        }
                    }
                }
            }
            18 -> {
                // Exercises screen: 2176 reports one finished set, while 4567 carries the
                // extra-exercises-done-ids list, the same key and code that kinds 16 and 17 set as
                // their result.
                val parent = target as ExercisesFragment
                val item = result as ActivityResult
                if (item.resultCode == 2176) {
                    val finishExerciseSetId = item.data?.getSerializableExtra("extra-exercises-set-id") as UUID
                    val levelAdapter = parent.exercisesLevelAdapter
                    if (levelAdapter != null) {
                        // Marking, submitting to MainActivity and counting happen only for a set
                        // not yet completed; otherwise just the repeated-set metric is sent.
                        if (!levelAdapter.hasCompletedExercise(finishExerciseSetId)) {
                            val exercisesLevelAdapter = parent.exercisesLevelAdapter ?: throw UninitializedPropertyAccessException("lateinit property exercisesLevelAdapter has not been initialized")
                            exercisesLevelAdapter.markExerciseDone(finishExerciseSetId)

                            val activity = parent.activity
                            if (activity is MainActivity) {
                                activity.submitExerciseIds(listOf(finishExerciseSetId))
                            }

                            val eventsToTrack = mutableListOf(AnalyticsEvent("number_of_completed_exercise_sets", null))
                            if (item.data?.getBooleanExtra("extra-done-without-mistake", false) == true) {
                                eventsToTrack.add(AnalyticsEvent("number_of_completed_exercise_sets_without_mistake", null))
                            }
                            parent.baseActivity.gamificationManager.handleMetrics(eventsToTrack)
                        } else {
                            val eventsToTrack = listOf(AnalyticsEvent("number_of_repeated_exercise_sets", null))
                            parent.baseActivity.gamificationManager.handleMetrics(eventsToTrack)
                        }
                    }
                } else if (item.resultCode == 4567) {
                    if (parent.exercisesLevelAdapter != null) {
                        @Suppress("UNCHECKED_CAST")
                        val exercisesDoneIds = item.data?.getSerializableExtra("extra-exercises-done-ids") as? ArrayList<UUID>
                        // Each id not yet completed is marked; a missing or wrongly typed extra
                        // yields null and marks nothing.
                        exercisesDoneIds?.forEach { finishExerciseSetId ->
                            if (!(parent.exercisesLevelAdapter ?: throw UninitializedPropertyAccessException("lateinit property exercisesLevelAdapter has not been initialized")).hasCompletedExercise(finishExerciseSetId)) {
                                val exercisesLevelAdapter = parent.exercisesLevelAdapter ?: throw UninitializedPropertyAccessException("lateinit property exercisesLevelAdapter has not been initialized")
                                exercisesLevelAdapter.markExerciseDone(finishExerciseSetId)
                            }
                        }

                        val activity = parent.activity
                        if (activity is MainActivity) {
                            // The whole returned list is submitted, ids that were already done
                            // included, and an absent list submits an empty one.
                            activity.submitExerciseIds(exercisesDoneIds?.toList() ?: emptyList())
                        }
                    }
                }
            }
            19 -> {
                // Wiki exercises page: a 4567 result updates the cached exercise sets of the
                // parent WikiFragment.
                val parent = target as ExercisesWikiFragment
                val item = result as ActivityResult
                if (item.resultCode == 4567) {
                    @Suppress("UNCHECKED_CAST")
                    val exercisesDoneIds = item.data?.getSerializableExtra("extra-exercises-done-ids") as? ArrayList<UUID>
                    if (exercisesDoneIds != null) {
                        // requireParentFragment throws when there is no parent; a parent of
                        // another type gives null and nothing is updated.
                        val wikiFragment = parent.requireParentFragment() as? WikiFragment
                        if (wikiFragment != null && wikiFragment.wikiData != null) {
                            exercisesDoneIds.forEach { finishExerciseSetId ->
                                val dataWiki = wikiFragment.wikiData ?: throw UninitializedPropertyAccessException("lateinit property dataWiki has not been initialized")
                                // Each returned id found among the cached sets is marked done; ids
                                // that are not found are skipped.
                                val exerciseSet = dataWiki.exerciseSets.firstOrNull { exerciseSet -> (exerciseSet as ExerciseSet).id == finishExerciseSetId } as ExerciseSet?
                                exerciseSet?.isExerciseDone = true
                            }
                        }
                    }
                }
            }
            20 -> {
                // Camera result for the image picker: cancel and OK are handled, and any other
                // code is ignored.
                val parent = target as ImagePickerActivity
                val item = result as ActivityResult
                when (item.resultCode) {
                    Activity.RESULT_CANCELED -> {
                        // On cancel, discardCapture is called on parent's c_2, and the activity
                        // then finishes with RESULT_CANCELED.
                        parent.c_2.discardCapture(parent)
                        parent.setResult(Activity.RESULT_CANCELED)
                        parent.finish()
                    }
                    Activity.RESULT_OK -> {
                        val captureModule = parent.c_2
                        item.data
                        // On OK, readCapture is called on parent's c_2 with an ImageResultCallback
                        // built with the activity and 14; the returned Intent is not read.
                        captureModule.readCapture(parent, ImageResultCallback(parent, 14))
                    }
                }
            }
            else -> {
                val parent = target as PickerFragment
                val isGranted = result as Boolean
                if (isGranted) {
                    parent.startCapture()
                } else {
                    val listener = parent.interactionListener ?: throw UninitializedPropertyAccessException("lateinit property interactionListener has not been initialized")
                    (listener as ImagePickerActivity).finish()
                }
            }
        }
    }

    /**
     * Ignores kind: target is the list of model tasks waiting for this weights file; the file
     * becomes named tensors, keys are renamed, a Model is built, and each task's rule file is then
     * fetched or passed on.
     */
    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as List<ModelTask>

        // File layout: little-endian length of a JSON header with tensor shapes, the header, then float32 tensor data.
        var tensors: HashMap<String, Tensor>? = null
        // Parsing is skipped when CrashShield has disabled ModelFiles; an Exception is swallowed
        // and leaves tensors null, while other Throwables are reported to CrashShield.
        if (!CrashShield.isDisabled(ModelFiles::class.java)) {
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // The whole stream is read into one array sized by available(), and every
                    // later bounds check compares against that count.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // At least four bytes are needed for the header length; shorter files leave
                    // tensors null.
                    if (available >= 4) {
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        // e.g. the little-endian bytes 0x20 0x00 0x00 0x00 give a header length of
                        // 32, so tensor data starts at offset 36.
                        val headerLength = headerBuffer.getInt()
                        var offset = headerLength + 4
                        // The header must fit inside the file before it is parsed as a UTF-8 JSON
                        // object mapping tensor names to shape arrays.
                        if (available >= offset) {
                            val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = header.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            // Offsets are assigned in sorted key order, so the data blocks must
                            // appear in the file sorted by name, not in JSON order.
                            Arrays.sort(keys)
                            val parsed = HashMap<String, Tensor>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = header.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                // size is the product of the shape, e.g. shape [2, 3] gives 6
                                // floats, which take 24 bytes.
                                var size = 1
                                for (index in shape.indices) {
                                    shape[index] = shapeArray.getInt(index)
                                    size *= shape[index]
                                }
                                val byteCount = size * 4
                                val next = offset + byteCount
                                // A tensor running past the end marks the file incomplete, and
                                // then none of the parsed tensors are kept.
                                if (next > available) {
                                    complete = false
                                    break
                                }
                                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                // The floats are copied out little-endian into the tensor's own
                                // data array, and the offset moves past them.
                                dataBuffer.asFloatBuffer().get(tensor.data, 0, size)
                                parsed[key] = tensor
                                offset = next
                            }
                            if (complete) {
                                tensors = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ModelFiles::class.java, e)
            }
        }

        var weights: HashMap<String, Tensor>? = null
        if (tensors != null) {
            val renamed = HashMap<String, Tensor>()
            // The mapping is read under CrashShield for Model; a Throwable while reading it is
            // reported and leaves mapping null.
            var mapping: Map<String, String?>? = null
            if (!CrashShield.isDisabled(Model::class.java)) {
                try {
                    mapping = Model.WEIGHT_KEY_MAPPING
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(Model::class.java, e)
                    mapping = null
                }
            }
            var complete = true
            for ((entryKey, entryValue) in tensors) {
                var key = entryKey
                // Mapped keys are renamed and unmapped keys pass through, e.g. mapping {a→b,
                // c→null} turns tensors {a, d} into {b, d}, while a tensor named c discards the
                // whole set.
                if (mapping!!.containsKey(entryKey)) {
                    val mappedKey = mapping[entryKey]
                    if (mappedKey == null) {
                        complete = false
                        break
                    }
                    key = mappedKey
                }
                renamed[key] = entryValue
            }
            if (complete) {
                weights = renamed
            }
        }

        var model: Model? = null
        if (weights != null) {
            // Any Exception from the constructor leaves model null, and then no task goes further.
            model = try {
                Model(weights)
            } catch (e: Exception) {
                null
            }
        }

        if (model != null) {
            for (item in slaves) {
                // Rule files live in the model directory under a name built from use case and
                // version, e.g. useCase X and version 2 give X_2_rule.
                val ruleName = "${item.useCase}_${item.versionId}_rule"
                // One callback object, built with 7, the task and the model, serves both the
                // download path and the direct path.
                val callback = androidx.navigation.ui.d_2(7, item, model)
                val ruleFile = File(ModelFiles.getModelDir(), ruleName)
                val ruleUri = item.ruleUri
                // Downloads only when a URI is given and the file is absent; otherwise the
                // callback runs at once with the local path, whether or not the file exists.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                } else {
                    callback.onFileReady(ruleFile)
                }
            }
        }
    }

    /**
     * With kind 2, target is the proxy and the component supplied by the provider is stored in its
     * availableComponent reference.
     */
    override fun handle(provider: ValueProvider<Any?>) {
        when (kind) {
            2 -> {
                val hdl = target as NativeComponentProxy
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                val aNewBridge = provider.get() as NativeComponent
                hdl.availableComponent.set(aNewBridge)
            }
            else -> {
                CastChecks.checkType(provider.get())
                throw NullPointerException()
            }
        }
    }

    /**
     * Runs when the task completes, whether it succeeded or failed; kind picks the cleanup
     * performed on target.
     */
    override fun onComplete(task: TaskHandle<Any?>) {
        when (kind) {
            0 -> {
                // Kind 0: target is the Intent passed to completeWakefulIntent.
                WakefulIntents.completeWakefulIntent(target as Intent)
            }
            // Kind 1: trySetResult completes the bind request's completion with null and leaves an
            // already completed one untouched.
            1 -> {
                (target as BindRequest).completion.trySetResult(null)
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * Purchase update relayed to the premium screen held as the billing manager's callback
     * listener; nothing happens when no listener is set.
     */
    fun onPurchasesUpdated(billingResult: BillingResponse, purchases: List<*>?) {
        val manager = target as BillingManager
        when (billingResult.responseCode) {
            0 -> {
                val listener = manager.callbackListener
                if (listener != null) {
                    // Only the first purchase in the list is used; a null list gives no purchase.
                    val purchase = purchases?.first() as Purchase?
                    var purchaseToken: String? = if (purchase != null) {
                        val json = JSONObject(purchase.originalJson)
                        // The token field is preferred with purchaseToken as fallback; optString
                        // gives an empty string when neither is present.
                        json.optString("token", json.optString("purchaseToken"))
                    } else {
                        null
                    }
                    // A missing purchase also ends with an empty token rather than null.
                    if (purchaseToken == null) {
                        purchaseToken = ""
                    }
                    val subscriptionPeriod = manager.selectedPeriod
                    val activity: Activity = listener as PremiumActivity
                    // The token and the manager's selected period are handed to a runnable posted
                    // on the activity's UI thread.
                    activity.runOnUiThread(androidx.room.d_2(activity, purchaseToken, subscriptionPeriod, 3))
                }
            }
            // Code 1 and every other non-zero code post the same FailureRunnable(0) to the
            // activity's UI thread.
            1 -> {
                val listener = manager.callbackListener
                if (listener != null) {
                    (listener as PremiumActivity).runOnUiThread(FailureRunnable(0))
                }
            }
            else -> {
                val listener = manager.callbackListener
                if (listener != null) {
                    (listener as PremiumActivity).runOnUiThread(FailureRunnable(0))
                }
            }
        }
    }

    /**
     * Continuation whose work is chosen by kind: 4 handles a sent report file, 5 releases a latch,
     * and others read a messaging response bundle.
     */
    override fun then(task: TaskHandle<Any?>): Any? {
        when (kind) {
            4 -> {
                var didSendReport = false
                // Kind 4: after a successful send the report file is deleted; a failed delete is
                // only logged, so the returned flag tells whether the send succeeded, not the
                // delete.
                if (task.isSuccessful()) {
                    val sendResult = task.getResult() as ReportSendResult
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    val reportFile = sendResult.reportFile()
                    val didDeleteReportFile = reportFile.delete()
                    if (didDeleteReportFile) {
                        reportFile.path
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: ${reportFile.path}", null)
                    }
                    didSendReport = true
                } else {
                    // A failed task is logged with its exception and returns false.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
                }
                return didSendReport
            }
            // Kind 5 counts down target's latch once, so threads waiting on it go on when the
            // count reaches zero.
            5 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            else -> {
                // getResult rethrows an IOException failure as is, and a null bundle is reported
                // as SERVICE_NOT_AVAILABLE.
                val bundle = task.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The first present value wins, registration_id before unregistered, e.g. a bundle
                // holding only unregistered=x returns x.
                var token = bundle.getString("registration_id")
                if (token != null) return token
                token = bundle.getString("unregistered")
                if (token != null) return token
                val error = bundle.getString("error")
                // The comparison starts from the constant, so a null error is allowed; RST becomes
                // INSTANCE_ID_RESET and any other error string becomes the exception message as
                // is.
                if ("RST".equals(error)) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle with none of the three keys is logged with a stack trace and reported
                // as SERVICE_NOT_AVAILABLE.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
    }

    /**
     * Every call, whatever its request, receives the one EventListener held in target.
     */
    override fun create(call: Call): EventListener {
        val eventListener = target as EventListener
        return eventListener
    }

    /**
     * What InputConnectionCompat's listener for a view does: the committed content goes to the
     * view's performReceiveContent, with the read permission taken first when the flag asks.
     */
    private fun performReceiveContent(view: View, inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        // Permission is requested only on API 25 and above and only when the read-grant flag is
        // set; otherwise the caller's bundle is passed through as given.
        if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // A failed permission request is logged, and the content is reported as not
                // accepted.
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The caller's bundle is copied before the wrapped platform content info is added
            // under the androidx extra key, so the bundle passed in is left as it was.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo.unwrap() as android.os.Parcelable)
        }
        // The content URI becomes a single-item ClipData that carries the description supplied by
        // the input method.
        val clip = android.content.ClipData(inputContentInfo.description, android.content.ClipData.Item(inputContentInfo.contentUri))
        val payload = androidx.core.view.ContentInfoCompat.Builder(clip, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri)
            .setExtras(extras)
            .build()
        // ViewCompat.performReceiveContent returns the part the receiver did not consume, so null
        // means all of it was accepted and true is returned.
        return androidx.core.view.ViewCompat.performReceiveContent(view, payload) == null
    }
}
