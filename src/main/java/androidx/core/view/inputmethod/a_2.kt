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
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import analytics.AnalyticsLink
import app.AppInstance
import apistatus.ApiStatusException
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
import com.google.crypto.tink.shaded.protobuf.o_2
import components.ComponentHolder
import components.DependencyContainer
import components.InstanceFactory
import components.OptionalProvider
import components.QualifiedKey
import consumers.IndexedConsumer
import coroutinesync.MutexLock
import crashcommon.AppData
import crashcommon.BuildIdInfo
import crashcommon.CommonHelpers
import crashcommon.CoreCallable
import crashcommon.CrashController
import crashcommon.CrashCore
import crashcommon.CrashListener
import crashcommon.DataCollectionArbiter
import crashcommon.DeliveryMechanism
import crashcommon.ExecutorFactory
import crashcommon.IdManager
import crashcommon.RaceContinuation
import crashcommon.ReportSendResult
import crashcommon.SessionIdGenerator
import crashcommon.SessionSubscriber
import crashcommon.SystemTimeProvider
import crashcommon.TaskUtils
import crashcommon.UncaughtHandler
import crashlogs.LogStore
import crashreport.AnalyticsBridge
import crashreport.AnalyticsDeferredProxy
import crashreport.CrashReporter
import crashreport.SettingsContinuation
import cursors.MetricsCursorReader
import databinding.LessonsBinding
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
import app.exercises.ExercisesFragment
import exercisesui.ExercisesWikiFragment
import heartbeat.HeartBeatConsumer
import heartbeat.HeartBeatController
import app.home2.HomeFragment
import inject.AvailabilityHandler
import inject.DeferredValue
import inject.ValueProvider
import installations.InstallationIds
import lessons.LessonsErrorHandler
import app.lessons.LessonsFragment
import levelinfo.LevelChoice
import levelselect.LevelSelectFragment
import messaging.BindRequest
import messaging.WakefulIntents
import metrics.ClientMetrics
import metrics.ClientMetricsBuilder
import ml.Model
import ml.ModelFiles
import ml.ModelTask
import ml.Tensor
import models.AnalyticsEvent
import models.ExerciseSetItem
import models.WikiSection
import nativecomponent.NativeComponent
import nativecomponent.NativeComponentProxy
import network.RequestFactory
import notices.FailureRunnable
import observers.ConsumerObserver
import app.badges.BillingManager
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import onboardinglogin.OnboardingLoginFragment
import org.json.JSONObject
import photo.PhotoPickerFragment
import pickercallbacks.ImageResultCallback
import pickerui.PickerFragment
import remoteconfig.RemoteConfigSource
import reporting.ReportStore
import schedulers.RxThreading
import scheduling.SettingsController
import scheduling.UploadRunner
import scheduling.WorkInitializer
import scheduling.WorkScheduler
import sessiondeps.SessionDependencies
import sessiondeps.SubscriberName
import sessions.SessionEvent
import sessions.SessionEvents
import settings.CacheBehavior
import settings.SettingsHelper
import settings.SettingsRequestParams
import settingsnet.IndexedRunnable
import settingsnet.SettingsCall
import shield.CrashShield
import signin.GoogleSignInHelper
import stacktrace.CompositeTrimStrategy
import stacktrace.DepthTrimStrategy
import stacktrace.TrimStrategy
import startup.InitCallable
import support.BillingResponse
import support.Disposables
import sync.CriticalSection
import tasks.CoreRunnable
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskFactory
import tasks.TaskHandle
import tasks.TaskSource
import transport.PayloadTransformer
import transportdata.TransportTarget
import useragent.UserAgentPublisher
import viewext.hide
import viewext.show
import app.wiki.WikiFragment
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
    NavigationBarView.OnItemSelectedListener, ActivityResultCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy,
    FileCallback, CriticalSection<Any?>, TaskContinuation<Any?, Any?>, StoreFunction<Any?, Any?>,
    AvailabilityHandler<Any?>, TaskCompleteListener<Any?>, PayloadTransformer<Any?, Any?>, EventListener.Factory,
    InstanceFactory<Any?> {

    override fun onFragmentResult(key: String, bundle: Bundle) {
        @Suppress("UNCHECKED_CAST")
        val listener = target as (String, Bundle) -> Unit
        FragmentKt.a(listener, key, bundle)
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    override fun onCancel() {
        val operation = target as SpecialEffectsController.Operation
        SpecialEffectsController.Operation.a(operation)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.e(target as NavController, item)
    }

    /**
     * kind 1 groups cursor rows into target. Any other kind encodes a session event.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val uriToResourceMapping = target as MutableMap<Long, MutableSet<MetadataEntry>>
                val triplets = value as Cursor
                // Rows are grouped by column 0. The HashSet drops duplicate entries under one key.
                // The cursor is left open.
                while (triplets.moveToNext()) {
                    val result = triplets.getLong(0)
                    var triplet = uriToResourceMapping[result]
                    if (triplet == null) {
                        triplet = HashSet()
                        uriToResourceMapping[result] = triplet
                    }
                    triplet.add(MetadataEntry(triplets.getString(1), triplets.getString(2)))
                }
                return null
            }
            else -> {
                val event = value as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                // The encoded event is sent on as UTF-8 bytes.
                return encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * kinds 25–27 and the default each run one store operation, with their own transaction
     * handling.
     */
    override fun execute(): Any? {
        when (kind) {
            25 -> {
                val store = (target as EventStoreApi) as EventStore
                // Events older than now minus the cleanup age are removed. The removed count is
                // returned.
                val cleanUpLimit = store.clock.now() - store.config.cleanUpAge()
                return store.inTransaction(CleanUpFunction(store, cleanUpLimit)) as Int
            }
            26 -> {
                val store = (target as UploadRunner).eventStore as EventStore
                store.inTransaction(ResetFunction(store, 0))
                return null
            }
            27 -> {
                val store = (target as MetricsStore) as EventStore
                val failedEvents = ClientMetricsBuilder()
                val dropEventDetails = HashMap<Any?, Any?>()
                val db = store.getDatabase()
                // The transaction is marked successful only after the read succeeds.
                // endTransaction in finally runs on every path.
                db.beginTransaction()
                try {
                    val metrics = EventStore.tryWithCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()), MetricsCursorReader(store, dropEventDetails, failedEvents, 4)) as ClientMetrics
                    db.setTransactionSuccessful()
                    return metrics
                } finally {
                    db.endTransaction()
                }
            }
            else -> {
                val initializer = target as WorkInitializer
                val store = initializer.store as EventStore
                val db = store.getDatabase()
                db.beginTransaction()
                val contexts: List<*>
                try {
                    // The join keeps only contexts that have at least one stored event. DISTINCT
                    // lists each one once.
                    contexts = EventStore.tryWithCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()), ContextListMapper(0)) as List<*>
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // Scheduling happens after the transaction has ended, so the database is not held
                // while jobs are queued.
                for (item in contexts) {
                    (initializer.scheduler as WorkScheduler).schedule(item as TransportTarget, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Positions other than 0 and 1 keep the tab's default text.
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
     * kind picks the screen the result belongs to, and target is cast to that screen.
     */
    override fun onActivityResult(result: Any?) {
        when(kind) {
            6 -> {
                val parent = target as LoginFragment
                val activityResult = result as ActivityResult
                // A failed or cancelled sign-in surfaces as ApiStatusException and shows both a
                // toast and the error view.
                val task = GoogleSignInHelper.getSignedInAccountFromIntent(activityResult.data)
                try {
                    val account = task.getResult(ApiStatusException::class.java) as GoogleSignInAccount?
                    val viewModel = parent.viewModel()
                    account!!
                    viewModel.signInWithGoogle(account)
                } catch (e: ApiStatusException) {
                    Toast.makeText(parent.requireContext(), e.message, Toast.LENGTH_SHORT).show()
                    parent.showError(R.string.Home_Label_SomethingWentWrongVerbose)
                }
            }
            7 -> {
                val parent = target as FlashcardFragment
                val item = result as ActivityResult?
                if (item != null && item.resultCode == Activity.RESULT_OK && item.data != null) {
                    // A flashcard in the result replaces the current one. Either way, the current
                    // card is shown and returned to this activity's caller.
                    val flashcard = item.data?.extras?.getSerializable("extra-flashcard")
                    if (flashcard != null) {
                        parent.flashcard = flashcard as Flashcard
                    }
                    parent.bindFlashcard(parent.flashcard ?: throw UninitializedPropertyAccessException("lateinit property flashcard has not been initialized"))
                    val intent = Intent()
                    parent.requireActivity().setResult(Activity.RESULT_OK, intent.putExtra("extra-flashcard", parent.flashcard ?: throw UninitializedPropertyAccessException("lateinit property flashcard has not been initialized")))
                }
            }
            8 -> {
                val parent = target as FlashcardDecksListActivity
                val item = result as ActivityResult?
                if (item != null && item.resultCode == Activity.RESULT_OK && item.data != null) {
                    // An updated deck is replaced in place. A returned deck ID alone means the
                    // deck was removed.
                    if (item.data?.extras?.getSerializable("extra-flashcard-deck") != null) {
                        val flashcardDeck = item.data?.extras?.getSerializable("extra-flashcard-deck") as FlashcardDeck
                        parent.updateFlashcardDeck(flashcardDeck)
                        parent.openedDeckPosition = -1
                    } else if (item.data?.extras?.getSerializable("extra-flashcard-deck-id") != null) {
                        val flashcardDeckId = item.data?.extras?.getSerializable("extra-flashcard-deck-id") as UUID
                        val adapter = parent.flashcardDecksListAdapter ?: throw UninitializedPropertyAccessException("lateinit property flashcardDecksListAdapter has not been initialized")
                        val currentList = adapter.decks
                        // first throws unless the deck with that ID is in the adapter's list.
                        val position = currentList.indexOf(currentList.first { deck -> (deck as FlashcardDeck).id == flashcardDeckId })
                        currentList.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        parent.openedDeckPosition = -1
                    }
                }
            }
            9 -> {
                val parent = target as HomeFragment
                val item = result as ActivityResult
                when (item.resultCode) {
                    // Result codes here are matched by value. 2176, 2453, 2456, 3256 and 4563 each
                    // take their own branch.
                    2176 -> {
                        val aSetId = item.data?.getSerializableExtra("extra-exercises-set-id") as UUID
                        parent.exercisesAdapter?.markExerciseSetDone(aSetId)
                        val activity = parent.activity
                        if (activity is MainActivity) {
                            val roadmapFragment = activity.wikiFragment
                            if (roadmapFragment.isAdded) {
                                roadmapFragment.refresh()
                            }
                        }

                        // The completion event is always sent. The without-mistake event is added
                        // only when that extra is true.
                        val eventsToTrack = mutableListOf(AnalyticsEvent("number_of_completed_exercise_sets", null))
                        if (item.data?.getBooleanExtra("extra-done-without-mistake", false) == true) {
                            eventsToTrack.add(AnalyticsEvent("number_of_completed_exercise_sets_without_mistake", null))
                        }
                        parent.baseActivity().analyticsTracker().trackEvents(eventsToTrack)
                    }
                    2453 -> {
                        val activity = parent.activity
                        if (activity is MainActivity) {
                            activity.currentFragment = null
                            val supportFragmentManager = activity.supportFragmentManager
                            val transaction = supportFragmentManager.beginTransaction()
                            // Removing the four tab fragments before recreate keeps them out of
                            // the saved state, so the new instance builds them afresh.
                            transaction.remove(activity.homeFragment)
                            transaction.remove(activity.lessonsFragment)
                            transaction.remove(activity.wikiFragment)
                            transaction.remove(activity.profileFragment)
                            transaction.setReorderingAllowed(true)
                            transaction.commit()
                            activity.recreate()
                        }
                    }
                    2456 -> {
                        val lessonId = item.data?.getSerializableExtra("extra-lesson-id") as UUID
                        val value = parent.homeLessonsAdapter
                        if (value != null) {
                            // A lesson already done is neither marked again nor tracked a second
                            // time.
                            if (!value.isLessonDone(lessonId)) {
                                val adapter = parent.homeLessonsAdapter ?: throw UninitializedPropertyAccessException("lateinit property homeLessonsAdapter has not been initialized")
                                adapter.markLessonDone(lessonId)

                                val eventsToTrack = listOf(AnalyticsEvent("number_of_completed_lessons", null))
                                parent.baseActivity().analyticsTracker().trackEvents(eventsToTrack)

                                val activity = parent.activity
                                if (activity is MainActivity) {
                                    val lessonRoadmapFragment = activity.lessonsFragment
                                    if (lessonRoadmapFragment.isAdded) {
                                        lessonRoadmapFragment.refresh()
                                    }
                                }
                            }
                        }
                    }
                    3256 -> {
                        parent.requireActivity().finish()
                    }
                    4563 -> {
                        val activity = parent.activity
                        if (activity is MainActivity) {
                            activity.switchToLessons()
                        }
                    }
                }
            }
            10 -> {
                val parent = target as LessonsFragment
                val item = result as ActivityResult
                when (item.resultCode) {
                    2456 -> {
                        val lessonId = item.data?.getSerializableExtra("extra-lesson-id") as UUID
                        val currentAdapter = parent.lessonsAdapter
                        if (currentAdapter != null) {
                            // Lessons already marked done skip the unlock, the home update and the
                            // analytics event. Lessons missing from the list still count as new.
                            val isLessonAlreadyDone = currentAdapter.lessons.firstOrNull { lesson -> (lesson as Lesson).id == lessonId } as Lesson?
                            if (isLessonAlreadyDone == null || !isLessonAlreadyDone.isLessonDone) {
                                val lessonsAdapter = parent.lessonsAdapter ?: throw UninitializedPropertyAccessException("lateinit property lessonsAdapter has not been initialized")
                                with (lessonsAdapter) {
                                    val lessons = this.lessons

                                    val solvedLesson = lessons.firstOrNull { lesson -> (lesson as Lesson).id == lessonId } as Lesson?
                                    if (solvedLesson != null) {
                                        // Marks the lesson done in place. Only the changed rows
                                        // are notified, not the whole list.
                                        solvedLesson.isLessonDone = true
                                        notifyItemChanged(lessons.indexOf(solvedLesson))

                                        // The lowest order among the still locked lessons after the solved one becomes accessible.
                                        val nextLessonOrder = (lessons.filter { lesson -> !(lesson as Lesson).isLessonDone && lesson.order > solvedLesson.order }
                                            .minByOrNull { lesson -> (lesson as Lesson).order } as Lesson?)?.order
                                        // Unlocks every locked lesson sharing the lowest order
                                        // above the solved one. For example, solved order 3 with
                                        // locked orders 5, 5 and 7 opens both order-5 lessons.
                                        // With no later locked lesson, nextLessonOrder is null and
                                        // nothing matches.
                                        lessons.filter { lesson -> (lesson as Lesson).order == nextLessonOrder }
                                            .forEach { lesson ->
                                                lesson as Lesson
                                                if (!lesson.isLessonAccessible) {
                                                    lesson.isLessonAccessible = true
                                                    notifyItemChanged(lessons.indexOf(lesson))
                                                }
                                            }
                                    }
                                }

                                // Keeps the home tab's lesson list in step when it is attached.
                                val activity = parent.activity
                                if (activity is MainActivity) {
                                    val lessonRoadmapFragment = activity.homeFragment
                                    if (lessonRoadmapFragment.isAdded) {
                                        val adapter = lessonRoadmapFragment.homeLessonsAdapter
                                        if (adapter != null) {
                                            if (!adapter.isLessonDone(lessonId)) {
                                                val roadmapAdapter = lessonRoadmapFragment.homeLessonsAdapter ?: throw UninitializedPropertyAccessException("lateinit property homeLessonsAdapter has not been initialized")
                                                roadmapAdapter.markLessonDone(lessonId)
                                            }
                                        }
                                    }
                                }

                                val eventsToTrack = listOf(AnalyticsEvent("number_of_completed_lessons", null))
                                parent.baseActivity().analyticsTracker().trackEvents(eventsToTrack)
                            }
                        }

                        // Lessons are reloaded from the view model for every 2456 result, even for
                        // a lesson already done.
                        val viewModel = parent.viewModel()
                        val languageLevel = parent.languageLevel
                        val lessonsStream = RxThreading.applySchedulers(viewModel.loadLessons(languageLevel))
                        val onLoaded = IndexedConsumer(3, viewModel, languageLevel)
                        val onError = LessonsErrorHandler.DEFAULT
                        val observer = ConsumerObserver(0, onLoaded, onError)
                        lessonsStream.subscribe(observer)
                        Disposables.addTo(observer, viewModel.disposables)

                        (parent.binding as LessonsBinding?)?.appBarLayout?.setExpanded(true)
                    }
                }
            }
            11 -> {
                val parent = target as LevelSelectFragment
                val item = result as ActivityResult
                when (item.resultCode) {
                    2176 -> {
                        val averageExercisesScore = item.data?.getSerializableExtra("extra-exercises-score") as Float
                        parent.viewModel()

                        // Thresholds are inclusive lower bounds. For example, 0.9 gives
                        // UPPER_INTERMEDIATE, 0.85 gives INTERMEDIATE and 0.39 gives BEGINNER.
                        parent.selectedLevel = when {
                            averageExercisesScore >= 0.99f -> LanguageLevel.ADVANCED
                            averageExercisesScore >= 0.9f -> LanguageLevel.UPPER_INTERMEDIATE
                            averageExercisesScore >= 0.7f -> LanguageLevel.INTERMEDIATE
                            averageExercisesScore >= 0.4f -> LanguageLevel.ELEMENTARY
                            else -> LanguageLevel.BEGINNER
                        }
                        val viewModel = parent.viewModel()
                        val currentLevel = parent.selectedLevel
                        val levelName = currentLevel.levelName
                        // The chosen level is persisted by its levelName under
                        // key-current-lesson-level.
                        viewModel.preferences.putString("key-current-lesson-level", levelName)

                        val currentView = parent.currentView ?: throw UninitializedPropertyAccessException("lateinit property currentView has not been initialized")
                        with(currentView.rootView) {
                            findViewById<View>(R.id.tv_take_test).hide()
                            findViewById<View>(R.id.tv_choose_level_description).hide()
                            findViewById<View>(R.id.tv_choose_level_recommended).show()
                        }
                        // The test prompt is hidden and the recommendation shown before the level
                        // views refresh.
                        parent.updateLevelViews()
                    }
                }
            }
            12 -> {
                val parent = target as OnboardingLoginFragment
                val activityResult = result as ActivityResult
                val task = GoogleSignInHelper.getSignedInAccountFromIntent(activityResult.data)
                try {
                    val account = task.getResult(ApiStatusException::class.java) as GoogleSignInAccount?
                    val viewModel = parent.viewModel()
                    account!!
                    val onboardingActivity: OnboardingActivity = parent.onboardingActivity ?: throw UninitializedPropertyAccessException("lateinit property onboardingActivity has not been initialized")
                    val languageLevelId = onboardingActivity.selectedLevelId ?: 0
                    val levelChoice = LevelChoice(languageLevelId)
                    val topics = (parent.onboardingActivity ?: throw UninitializedPropertyAccessException("lateinit property onboardingActivity has not been initialized")).selectedTopics
                    viewModel.signInWithGoogle(account, levelChoice, topics, (parent.onboardingActivity ?: throw UninitializedPropertyAccessException("lateinit property onboardingActivity has not been initialized")).remindersEnabled())
                } catch (e: ApiStatusException) {
                    Toast.makeText(parent.requireContext(), e.message, Toast.LENGTH_SHORT).show()
                    parent.showError(R.string.Home_Label_SomethingWentWrongVerbose)
                }
            }
            13 -> {
                val parent = target as PremiumActivity
                val premiumActivityResult = result as ActivityResult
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
                val parent = target as WikiDetailsActivity
                val item = result as ActivityResult
                // A set already done counts as repeated: it is tracked and not marked again.
                if (item.resultCode == 2176) {
                    val aSetId = item.data?.getSerializableExtra("extra-exercises-set-id") as UUID
                    val currentSectionsAdapter = parent.sectionsAdapter
                    if (currentSectionsAdapter != null) {
                        val repeatedExerciseSet = currentSectionsAdapter.items.filterIsInstance<WikiSection>().firstOrNull { section ->
                            section.items.any { exerciseSet -> (exerciseSet as ExerciseSetItem).id == aSetId && exerciseSet.isDone }
                        }
                        if (repeatedExerciseSet != null) {
                            val eventsToTrack = listOf(AnalyticsEvent("number_of_repeated_exercise_sets", null))
                            parent.analyticsTracker().trackEvents(eventsToTrack)
                        } else {
                            // The result carries every set finished during this activity, under
                            // code 4567, so the caller can mark them all.
                            parent.doneExerciseSetIds.add(aSetId)
                            parent.setResult(4567, Intent().putExtra("extra-exercises-done-ids", parent.doneExerciseSetIds))

                            val sectionsAdapter = parent.sectionsAdapter ?: throw UninitializedPropertyAccessException("lateinit property sectionsAdapter has not been initialized")
                            val isDone = sectionsAdapter.items
                            val section = isDone.filterIsInstance<WikiSection>()
                                .firstOrNull { candidate -> candidate.items.any { exerciseSet -> (exerciseSet as ExerciseSetItem).id == aSetId } }
                            // The set is looked up in its section, and the section's row is
                            // refreshed.
                            val exerciseSet = section?.items?.firstOrNull { candidate -> (candidate as ExerciseSetItem).id == aSetId } as ExerciseSetItem?
                            exerciseSet?.isDone = true
                            if (section != null) {
                                sectionsAdapter.notifyItemChanged(isDone.indexOf(section))
                            }

                            val eventsToTrack = mutableListOf(AnalyticsEvent("number_of_completed_exercise_sets", null))
                            if (item.data?.getBooleanExtra("extra-done-without-mistake", false) == true) {
                                eventsToTrack.add(AnalyticsEvent("number_of_completed_exercise_sets_without_mistake", null))
                            }

                            parent.analyticsTracker().trackEvents(eventsToTrack)
                        }
                    }
                }
            }
            17 -> {
                val parent = target as ExerciseListActivity
                val item = result as ActivityResult
                if (item.resultCode == 2176) {
                    val aSetId = item.data?.getSerializableExtra("extra-exercises-set-id") as UUID
                    val chapterAdapter = parent.exercisesChapterAdapter
                    if (chapterAdapter != null) {
                        val repeatedExerciseSet = chapterAdapter.items.any { set -> (set as ExerciseSetItem).id == aSetId && set.isDone }
                        if (repeatedExerciseSet) {
                            val eventsToTrack = listOf(AnalyticsEvent("number_of_repeated_exercise_sets", null))
                            parent.analyticsTracker().trackEvents(eventsToTrack)
                        } else {
                            // Same cumulative 4567 result as on the wiki details screen.
                            parent.doneExerciseSetIds.add(aSetId)
                            parent.setResult(4567, Intent().putExtra("extra-exercises-done-ids", parent.doneExerciseSetIds))

                            val adapter = parent.exercisesChapterAdapter ?: throw UninitializedPropertyAccessException("lateinit property exercisesChapterAdapter has not been initialized")
                            // first requires the set to be in the chapter list. It is, since the
                            // repeated check above searched the same items.
                            val exerciseSet = adapter.items.first { set -> (set as ExerciseSetItem).id == aSetId } as ExerciseSetItem
                            exerciseSet.isDone = true
                            adapter.notifyItemChanged(adapter.items.indexOf(exerciseSet))

                            val eventsToTrack = mutableListOf(AnalyticsEvent("number_of_completed_exercise_sets", null))
                            if (item.data?.getBooleanExtra("extra-done-without-mistake", false) == true) {
                                eventsToTrack.add(AnalyticsEvent("number_of_completed_exercise_sets_without_mistake", null))
                            }
                            parent.analyticsTracker().trackEvents(eventsToTrack)
                        }
                    }
                }
            }
            18 -> {
                val parent = target as ExercisesFragment
                val item = result as ActivityResult
                if (item.resultCode == 2176) {
                    val finishExerciseSetId = item.data?.getSerializableExtra("extra-exercises-set-id") as UUID
                    val levelAdapter = parent.exercisesLevelAdapter
                    if (levelAdapter != null) {
                        // Only new completions are marked and reported to MainActivity. Repeats
                        // are tracked separately.
                        if (!levelAdapter.isExerciseSetDone(finishExerciseSetId)) {
                            val exercisesLevelAdapter = parent.exercisesLevelAdapter ?: throw UninitializedPropertyAccessException("lateinit property exercisesLevelAdapter has not been initialized")
                            exercisesLevelAdapter.markExerciseSetDone(finishExerciseSetId)

                            val activity = parent.activity
                            if (activity is MainActivity) {
                                activity.onExerciseSetsDone(listOf(finishExerciseSetId))
                            }

                            val eventsToTrack = mutableListOf(AnalyticsEvent("number_of_completed_exercise_sets", null))
                            if (item.data?.getBooleanExtra("extra-done-without-mistake", false) == true) {
                                eventsToTrack.add(AnalyticsEvent("number_of_completed_exercise_sets_without_mistake", null))
                            }
                            parent.baseActivity().analyticsTracker().trackEvents(eventsToTrack)
                        } else {
                            val eventsToTrack = listOf(AnalyticsEvent("number_of_repeated_exercise_sets", null))
                            parent.baseActivity().analyticsTracker().trackEvents(eventsToTrack)
                        }
                    }
                } else if (item.resultCode == 4567) {
                    // 4567 results carry the whole list of sets done on the child screen.
                    if (parent.exercisesLevelAdapter != null) {
                        @Suppress("UNCHECKED_CAST")
                        val exercisesDoneIds = item.data?.getSerializableExtra("extra-exercises-done-ids") as? ArrayList<UUID>
                        // Already done sets are skipped, but MainActivity still receives the full
                        // list.
                        exercisesDoneIds?.forEach { finishExerciseSetId ->
                            if (!(parent.exercisesLevelAdapter ?: throw UninitializedPropertyAccessException("lateinit property exercisesLevelAdapter has not been initialized")).isExerciseSetDone(finishExerciseSetId)) {
                                val exercisesLevelAdapter = parent.exercisesLevelAdapter ?: throw UninitializedPropertyAccessException("lateinit property exercisesLevelAdapter has not been initialized")
                                exercisesLevelAdapter.markExerciseSetDone(finishExerciseSetId)
                            }
                        }

                        val activity = parent.activity
                        if (activity is MainActivity) {
                            activity.onExerciseSetsDone(exercisesDoneIds?.toList() ?: emptyList())
                        }
                    }
                }
            }
            19 -> {
                val parent = target as ExercisesWikiFragment
                val item = result as ActivityResult
                if (item.resultCode == 4567) {
                    @Suppress("UNCHECKED_CAST")
                    val exercisesDoneIds = item.data?.getSerializableExtra("extra-exercises-done-ids") as? ArrayList<UUID>
                    if (exercisesDoneIds != null) {
                        // requireParentFragment throws when there is no parent. A parent of
                        // another type is ignored.
                        val wikiFragment = parent.requireParentFragment() as? WikiFragment
                        if (wikiFragment != null && wikiFragment.dataWiki != null) {
                            // Only the stored flags change here. No adapter is notified.
                            exercisesDoneIds.forEach { finishExerciseSetId ->
                                val dataWiki = wikiFragment.dataWiki ?: throw UninitializedPropertyAccessException("lateinit property dataWiki has not been initialized")
                                val exerciseSet = dataWiki.exerciseSets.firstOrNull { exerciseSet -> (exerciseSet as ExerciseSet).id == finishExerciseSetId } as ExerciseSet?
                                exerciseSet?.isExerciseDone = true
                            }
                        }
                    }
                }
            }
            20 -> {
                val parent = target as ImagePickerActivity
                val item = result as ActivityResult
                when (item.resultCode) {
                    // On cancel, the pending capture is discarded before finishing, and cancel is
                    // reported to the caller.
                    Activity.RESULT_CANCELED -> {
                        parent.c_2.discardCapture(parent)
                        parent.setResult(Activity.RESULT_CANCELED)
                        parent.finish()
                    }
                    Activity.RESULT_OK -> {
                        val captureModule = parent.c_2
                        item.data
                        captureModule.readCapture(parent, ImageResultCallback(parent, 14))
                    }
                }
            }
            else -> {
                val parent = target as PickerFragment
                val isGranted = result as Boolean
                // Permission denied closes the hosting picker activity.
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
     * Loads model weights from the downloaded file, renames them to the keys Model expects, then
     * hands the model to every task in target. Any failure along the way leaves model null, and
     * then no rule files are fetched.
     */
    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as List<ModelTask>

        // File layout: little-endian length of a JSON header with tensor shapes, the header, then float32 tensor data.
        var tensors: HashMap<String, Tensor>? = null
        if (!CrashShield.isDisabled(ModelFiles::class.java)) {
            try {
                // The inner catch swallows ordinary parse and I/O errors, leaving tensors null.
                // Only non-Exception throwables reach CrashShield.
                try {
                    val stream: InputStream = FileInputStream(file)
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // The 4-byte length prefix is required. Shorter files, including empty ones,
                    // leave tensors null.
                    if (available >= 4) {
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        // Example: the bytes 0x2A 0x00 0x00 0x00 read little-endian give a header
                        // length of 42. The JSON header then spans bytes 4..45 and tensor data
                        // starts at byte 46.
                        val headerLength = headerBuffer.getInt()
                        var offset = headerLength + 4
                        // A header longer than the file skips parsing entirely rather than reading
                        // past the end.
                        if (available >= offset) {
                            val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = header.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            // Tensor data is stored in sorted key order, so keys must be sorted
                            // before offsets are walked. Iterating the JSON's own key order would
                            // pair names with the wrong float blocks.
                            Arrays.sort(keys)
                            val parsed = HashMap<String, Tensor>()
                            var complete = true
                            for (key in keys) {
                                // arrayOfNulls gives String? elements. Every slot is filled above,
                                // so this only satisfies the type.
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = header.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                // The element count is the product of the shape. For example, [3,
                                // 4] gives 12 floats, i.e. 48 bytes.
                                var size = 1
                                for (index in shape.indices) {
                                    shape[index] = shapeArray.getInt(index)
                                    size *= shape[index]
                                }
                                val byteCount = size * 4
                                val next = offset + byteCount
                                // One tensor running past the end of the file discards the whole
                                // set, not just that tensor.
                                if (next > available) {
                                    complete = false
                                    break
                                }
                                // A negative byteCount makes wrap throw. The catch below absorbs
                                // that and tensors stays null.
                                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                // Floats are read little-endian, matching the header length
                                // prefix.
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
                // After handleThrowable, tensors is still null and loading continues with no
                // weights.
                CrashShield.handleThrowable(ModelFiles::class.java, e)
            }
        }

        var weights: HashMap<String, Tensor>? = null
        if (tensors != null) {
            val renamed = HashMap<String, Tensor>()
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
            // Keys absent from the mapping keep their file name. Keys mapped to null abort the
            // rename and drop every weight.
            for ((entryKey, entryValue) in tensors) {
                var key = entryKey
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
            // weights is published only when every key was renamed, never a partial map.
            if (complete) {
                weights = renamed
            }
        }

        var model: Model? = null
        // A Model constructor failure is treated as no model.
        if (weights != null) {
            model = try {
                Model(weights)
            } catch (e: Exception) {
                null
            }
        }

        // Each task gets its rule file. Downloading runs only when needed, and the same callback
        // handles both cases.
        if (model != null) {
            for (item in slaves) {
                // Each rule file is named from use case and version, so a newer version gets a new
                // file and a fresh download.
                val ruleName = "${item.useCase}_${item.versionId}_rule"
                val callback = androidx.navigation.ui.d_2(7, item, model)
                val ruleFile = File(ModelFiles.getModelDir(), ruleName)
                val ruleUri = item.ruleUri
                // A download happens only when there is a URI and no file on disk yet. Otherwise
                // the callback runs straight away on the existing path, which may not exist when
                // ruleUri is null.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                } else {
                    callback.onFileReady(ruleFile)
                }
            }
        }
    }

    /**
     * kind 2 publishes the native component once it becomes available.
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
     * kind 0 builds the crash reporter. Any other kind builds a heartbeat controller that uses the
     * executor qualified by target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(container: DependencyContainer): Any? {
        when (kind) {
            0 -> {
                val app = container.get(AppInstance::class.java) as AppInstance
                val nativeComponent = container.getDeferred(NativeComponent::class.java)
                val analyticsConnector = container.getDeferred(AnalyticsLink::class.java)
                val installations = container.get(InstallationIds::class.java) as InstallationIds
                val remoteConfig = container.getDeferred(RemoteConfigSource::class.java)
                // ensureActive is called before each use of app, here and below.
                app.ensureActive()
                val context = app.context
                val packageName = context.packageName
                val fileStore = ReportStore(context)
                val arbiter = DataCollectionArbiter(app)
                val idManager = IdManager(context, packageName, installations, arbiter)
                val nativeComponentProxy = NativeComponentProxy(nativeComponent)
                val analyticsProxy = AnalyticsDeferredProxy(analyticsConnector)
                val exceptionHandlerExecutor = ExecutorFactory.newExecutor("Crashlytics Exception Handler")
                val sessionSubscriber = SessionSubscriber(arbiter, fileStore)
                val subscriberName = SubscriberName.CRASHLYTICS
                val dependency = SessionDependencies.dependencyFor(subscriberName)
                // A subscriber is registered only once. Only the first registration unlocks the
                // mutex, releasing anyone waiting for it.
                if (dependency.subscriber != null) {
                    Objects.toString(subscriberName)
                } else {
                    dependency.subscriber = sessionSubscriber
                    Objects.toString(subscriberName)
                    (dependency.mutex as MutexLock).unlock(null)
                }
                val remoteConfigHolder = ComponentHolder(remoteConfig)
                val breadcrumbSource = AnalyticsBridge(analyticsProxy)
                val eventLogger = AnalyticsBridge(analyticsProxy)
                val core = CrashCore(app, idManager, nativeComponentProxy, arbiter, breadcrumbSource, eventLogger, fileStore, exceptionHandlerExecutor, sessionSubscriber, remoteConfigHolder)
                app.ensureActive()
                val googleAppId = app.options.applicationId

                // The newer resource name is tried first, then the older build_id name. 0 means
                // neither exists.
                var mappingFileIdRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
                if (mappingFileIdRes == 0) {
                    mappingFileIdRes = CommonHelpers.getResourceId(context, "com.crashlytics.android.build_id", "string")
                }
                val mappingFileId = if (mappingFileIdRes != 0) context.resources.getString(mappingFileIdRes) else null

                val buildIds = ArrayList<BuildIdInfo>()
                val libsRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
                val archsRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
                val buildIdsRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
                // All three arrays must exist and have equal length. Otherwise buildIds stays
                // empty.
                if (libsRes != 0 && archsRes != 0 && buildIdsRes != 0) {
                    val libs = context.resources.getStringArray(libsRes)
                    val archs = context.resources.getStringArray(archsRes)
                    val ids = context.resources.getStringArray(buildIdsRes)
                    if (libs.size == ids.size && archs.size == ids.size) {
                        for (index in ids.indices) {
                            buildIds.add(BuildIdInfo(libs[index], archs[index], ids[index]))
                        }
                    } else {
                        String.format("Lengths did not match: %d %d %d", libs.size, archs.size, ids.size)
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    }
                } else {
                    String.format("Could not find resources: %d %d %d", libsRes, archsRes, buildIdsRes)
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                }
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                for (buildIdInfo in buildIds) {
                    buildIdInfo.libraryName
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                }

                val nativeSettings = o_2(context)
                val versionCode: String
                val versionName: String
                val appData: AppData
                try {
                    val appPackageName = context.packageName
                    val installerPackageName = idManager.installerPackageName()
                    val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
                    // longVersionCode exists only from API 28. Older devices use the int
                    // versionCode.
                    versionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toString()
                    else packageInfo.versionCode.toString()
                    // A missing versionName becomes "0.0".
                    versionName = packageInfo.versionName ?: "0.0"
                    appData = AppData(googleAppId, mappingFileId, buildIds, installerPackageName, appPackageName, versionCode, versionName, nativeSettings)
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the app's own package cannot be found, no reporter is created and the
                    // factory returns null.
                    return null
                }

                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                val startupExecutor = ExecutorFactory.newExecutor("com.google.firebase.crashlytics.startup")
                val requestFactory = RequestFactory(0)
                val installerPackageName = idManager.installerPackageName()
                val timeProvider = SystemTimeProvider(0)
                val settingsJsonParser = SettingsHelper(timeProvider)
                val cachedSettingsIo = SettingsHelper(fileStore)
                // The settings URL embeds the Google app ID, so each app fetches its own settings.
                val settingsUrl = "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/$googleAppId/settings"
                val settingsCall = SettingsCall(settingsUrl, requestFactory)
                val filterPattern = Regex(IdManager.FILTER_PATTERN)
                // Manufacturer, model and OS strings are filtered through IdManager.FILTER_PATTERN
                // before they go into the request.
                val deviceModel = "${Build.MANUFACTURER.replace(filterPattern, "")}/${Build.MODEL.replace(filterPattern, "")}"
                val osBuildVersion = Build.VERSION.INCREMENTAL.replace(filterPattern, "")
                val osDisplayVersion = Build.VERSION.RELEASE.replace(filterPattern, "")

                var instanceIdRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
                if (instanceIdRes == 0) {
                    instanceIdRes = CommonHelpers.getResourceId(context, "com.crashlytics.android.build_id", "string")
                }
                // Up to four parts feed the instance id. Null parts are dropped below.
                val instanceIdParts = arrayOf(if (instanceIdRes != 0) context.resources.getString(instanceIdRes) else null, googleAppId, versionName, versionCode)
                val normalizedParts = ArrayList<String>()
                for (index in 0 until 4) {
                    val part = instanceIdParts[index]
                    // Hyphens are stripped and parts are lower-cased in the US locale, so the same
                    // inputs give the same id on every device locale.
                    if (part != null) {
                        normalizedParts.add(part.replace("-", "").lowercase(Locale.US))
                    }
                }
                // Sorting makes the id independent of part order. For example, "abc" and "1.0"
                // always join as "1.0abc".
                Collections.sort(normalizedParts)
                val builder = StringBuilder()
                for (part in normalizedParts) {
                    builder.append(part)
                }
                val joinedParts = builder.toString()
                var instanceId: String?
                if (joinedParts.length > 0) {
                    // The id is the hex SHA-1 of the joined parts. With no parts at all, it stays
                    // null.
                    val bytes = joinedParts.toByteArray(Charset.defaultCharset())
                    // If SHA-1 is unavailable, the id is the empty string rather than null.
                    instanceId = ""
                    val digest: MessageDigest? = try {
                        MessageDigest.getInstance("SHA-1")
                    } catch (e: NoSuchAlgorithmException) {
                        null
                    }
                    if (digest != null) {
                        digest.update(bytes)
                        instanceId = CommonHelpers.toHex(digest.digest())
                    }
                } else {
                    instanceId = null
                }

                // A known installer package means APP_STORE. No installer means DEVELOPER.
                val deliveryMechanism = (if (installerPackageName != null) DeliveryMechanism.APP_STORE else DeliveryMechanism.DEVELOPER).id()
                val requestParams = SettingsRequestParams(googleAppId, deviceModel, osBuildVersion, osDisplayVersion, idManager, instanceId, versionName, versionCode, deliveryMechanism)
                val settingsController = SettingsController(context, requestParams, timeProvider, settingsJsonParser, cachedSettingsIo, settingsCall, arbiter)
                // A stored identifier that differs from the new one means cached settings belong
                // to another build, so the cache is bypassed.
                val instanceChanged = (settingsController.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
                    .getString("existing_instance_identifier", "") != (settingsController.requestParams as SettingsRequestParams).instanceId
                val taskSourceRef = settingsController.taskSourceRef as AtomicReference<Any?>
                val settingsRef = settingsController.settingsRef as AtomicReference<Any?>
                val settingsTask: TaskHandle<Any?>
                // Cached settings are used only when the instance is unchanged and the cache is
                // still valid.
                val cachedSettings = if (!instanceChanged) settingsController.loadSettings(CacheBehavior.USE_CACHE) else null
                // The settings source is completed once from cache. trySetResult ignores later
                // attempts, so a later fetch cannot complete it twice.
                if (cachedSettings != null) {
                    settingsRef.set(cachedSettings)
                    (taskSourceRef.get() as TaskSource<Any?>).trySetResult(cachedSettings)
                    settingsTask = TaskFactory.forResult(null)
                } else {
                    // Expired cache is still applied as a provisional value while a network fetch
                    // is arranged.
                    val freshSettings = settingsController.loadSettings(CacheBehavior.IGNORE_CACHE_EXPIRATION)
                    if (freshSettings != null) {
                        settingsRef.set(freshSettings)
                        (taskSourceRef.get() as TaskSource<Any?>).trySetResult(freshSettings)
                    }
                    val settingsArbiter = settingsController.arbiter as DataCollectionArbiter
                    val automaticTask = settingsArbiter.automaticSource.task
                    val explicitTask = synchronized(settingsArbiter.lock) {
                        settingsArbiter.explicitSource.task
                    }
                    // Whichever data collection task finishes first lets the settings fetch continue.
                    val raceSource = TaskSource<Any?>()
                    val raceContinuation = RaceContinuation(0, raceSource)
                    automaticTask.continueWith(startupExecutor, raceContinuation)
                    explicitTask.continueWith(startupExecutor, raceContinuation)
                    settingsTask = raceSource.task.onSuccessTask(startupExecutor, SettingsHelper(settingsController)) as TaskHandle<Any?>
                }
                // Runs after either the cached or the fetched path, so both end in the same
                // continuation.
                settingsTask.continueWith(startupExecutor, SettingsContinuation(0))

                val worker = core.worker
                val coreFileStore = core.fileStore
                val coreContext = core.context
                // The build ID is required unless a resource explicitly turns the requirement off.
                var requireBuildId = true
                if (coreContext != null) {
                    val resources = coreContext.resources
                    if (resources != null) {
                        // A bool resource wins over a string resource of the same name. The string
                        // is parsed with Boolean.parseBoolean, so anything but "true" (any case)
                        // counts as false.
                        val boolRes = CommonHelpers.getResourceId(coreContext, "com.crashlytics.RequireBuildId", "bool")
                        if (boolRes > 0) {
                            requireBuildId = resources.getBoolean(boolRes)
                        } else {
                            val stringRes = CommonHelpers.getResourceId(coreContext, "com.crashlytics.RequireBuildId", "string")
                            if (stringRes > 0) {
                                requireBuildId = java.lang.Boolean.parseBoolean(coreContext.getString(stringRes))
                            }
                        }
                    }
                }
                // Startup throws, and stops here, when the build ID is required but empty.
                if (!requireBuildId) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                } else if (TextUtils.isEmpty(appData.buildId)) {
                    throw IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin")
                }

                SessionIdGenerator(core.idManager)
                val sessionId = SessionIdGenerator.sessionId
                var finishInitialization: Boolean
                try {
                    // Both marker files live in the core file store under fixed names. The
                    // existence of initialization_marker is checked further down.
                    core.crashMarker = o_2("crash_marker", coreFileStore, 6)
                    core.initializationMarker = o_2("initialization_marker", coreFileStore, 6)
                    val userMetadata = DependencyContainer(sessionId, coreFileStore, worker)
                    val logStore = LogStore(coreFileStore)
                    // Stack traces are trimmed only by depth, to 10.
                    val trimStrategies = arrayOf<TrimStrategy>(DepthTrimStrategy(10))
                    val trimStrategy = CompositeTrimStrategy(trimStrategies)
                    val holder = core.remoteConfigHolder
                    val metadataHolder = ComponentHolder(userMetadata)
                    // User metadata gets the remote config value whenever it becomes available,
                    // which may be after startup.
                    val deferred = holder.deferred as DeferredValue<Any?>
                    (deferred as OptionalProvider<Any?>).whenAvailable(a_2(metadataHolder, 3))
                    val reportingCoordinator = ReportStore.create(core.context, core.idManager, core.fileStore, appData, logStore, userMetadata, trimStrategy, settingsController, core.eventCounter, core.sessionSubscriber)
                    val controller = CrashController(core.context, core.worker, core.idManager, core.arbiter, core.fileStore, core.crashMarker, appData, userMetadata, logStore, reportingCoordinator, core.nativeComponent, core.breadcrumbSource, core.sessionSubscriber)
                    core.controller = controller

                    val initializationMarker = core.initializationMarker
                    val markerStore = initializationMarker.n as ReportStore
                    val markerName = initializationMarker.m as String
                    // The initialization marker is read before init continues. If it exists, the
                    // last startup did not finish.
                    val crashMarkerExists = File(markerStore.rootDir as File, markerName).exists()

                    // Blocks startup until the worker's native crash check finishes. Its result
                    // and any failure are ignored.
                    val nativeCrashTask = worker.submitCallable(CoreCallable(core, 1))
                    try {
                        val hasNativeCrash = TaskUtils.awaitResult(nativeCrashTask) as Boolean?
                        true == hasNativeCrash
                    } catch (e: Exception) {
                    }

                    // The previous default handler is read before installing the new one so it can
                    // be passed in for chaining. Swapping these two steps would chain the handler
                    // to itself.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    controller.worker.submitRunnable(IndexedRunnable(20, controller, sessionId))
                    val crashListener = CrashListener(controller)
                    val controllerNativeComponent = controller.nativeComponent
                    val crashHandler = UncaughtHandler(crashListener, settingsController, defaultHandler, controllerNativeComponent)
                    controller.crashHandler = crashHandler
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)

                    var handledPreviousCrash = false
                    if (crashMarkerExists) {
                        var networkAvailable = true
                        // 0 is PERMISSION_GRANTED. Without the permission, the network is assumed
                        // available.
                        if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                            val activeNetworkInfo = (coreContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                                networkAvailable = false
                            }
                        }
                        if (networkAvailable) {
                            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                            val future: Future<*> = core.backgroundExecutor.submit(CoreRunnable(core, settingsController, 2))
                            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                            try {
                                // Waits at most 3 seconds for the previous crash to be handled.
                                // Timeout, interruption and task failure are all ignored, and
                                // startup goes on.
                                future.get(3L, TimeUnit.SECONDS)
                            } catch (e: InterruptedException) {
                            } catch (e: ExecutionException) {
                            } catch (e: TimeoutException) {
                            }
                            // Set once the handling was attempted, even if it timed out.
                            handledPreviousCrash = true
                        }
                    }
                    // After a previous crash was handled here, finishInitialization is false.
                    if (handledPreviousCrash) {
                        finishInitialization = false
                    } else {
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                        finishInitialization = true
                    }
                } catch (e: Exception) {
                    // Any failure during setup leaves no controller, and initialization is not
                    // finished.
                    core.controller = null
                    finishInitialization = false
                }
                // The final initialization step runs on the startup executor, not on the calling
                // thread.
                TaskFactory.call(startupExecutor, InitCallable(1, core, settingsController, finishInitialization))
                return CrashReporter(core, 0)
            }
            else -> {
                val executorKey = target as QualifiedKey<*>
                val context = container.get(Context::class.java) as Context
                val persistenceKey = (container.get(AppInstance::class.java) as AppInstance).persistenceKey()
                val consumers = container.setOf(HeartBeatConsumer::class.java)
                val userAgentProvider = container.getProvider(UserAgentPublisher::class.java)
                val executor = container.getQualified(executorKey) as Executor
                // The executor comes from the qualified key held in target, so callers choose
                // which one runs the heartbeat work.
                return HeartBeatController(context, persistenceKey, consumers, userAgentProvider, executor)
            }
        }
    }

    /**
     * kind decides what target is: an Intent for kind 0, a BindRequest for kind 1, and a
     * ScheduledFuture otherwise.
     */
    override fun onComplete(task: TaskHandle<Any?>) {
        when (kind) {
            0 -> {
                // Releases the wakeful hold taken for this intent once the task completes,
                // whatever its outcome.
                WakefulIntents.completeWakefulIntent(target as Intent)
            }
            1 -> {
                (target as BindRequest).completion.trySetResult(null)
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * Outcomes go to the PremiumActivity listener on its UI thread. Nothing happens when no
     * listener is set.
     */
    fun onPurchasesUpdated(billingResult: BillingResponse, purchases: List<*>?) {
        val manager = target as BillingManager
        when (billingResult.responseCode) {
            0 -> {
                val listener = manager.listener
                if (listener != null) {
                    // Only the first purchase in the list is used.
                    val purchase = purchases?.first() as Purchase?
                    var purchaseToken: String? = if (purchase != null) {
                        val json = purchase.c
                        json.optString("token", json.optString("purchaseToken"))
                    } else {
                        null
                    }
                    // A missing purchase or token is passed on as the empty string, never null.
                    if (purchaseToken == null) {
                        purchaseToken = ""
                    }
                    val subscriptionPeriod = manager.subscriptionPeriod
                    val activity: Activity = listener as PremiumActivity
                    // Token and subscription period are handed over together on the UI thread.
                    activity.runOnUiThread(androidx.room.d_2(activity, purchaseToken, subscriptionPeriod, 3))
                }
            }
            // Code 1 and every other non-zero code take the same failure path.
            1 -> {
                val listener = manager.listener
                if (listener != null) {
                    (listener as PremiumActivity).runOnUiThread(FailureRunnable(0))
                }
            }
            else -> {
                val listener = manager.listener
                if (listener != null) {
                    (listener as PremiumActivity).runOnUiThread(FailureRunnable(0))
                }
            }
        }
    }

    /**
     * kind 4 handles a report send result, kind 5 a latch, and everything else a messaging token
     * response.
     */
    override fun then(task: TaskHandle<Any?>): Any? {
        when (kind) {
            // Returns true when the report was enqueued. A failed file delete is only logged and
            // does not change the result.
            4 -> {
                var didSendReport = false
                if (task.isSuccessful()) {
                    val sendResult = task.getResult() as ReportSendResult
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    val reportFile = sendResult.reportFile()
                    // The report file is deleted only after a successful send result.
                    val didDeleteReportFile = reportFile.delete()
                    if (didDeleteReportFile) {
                        reportFile.path
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: ${reportFile.path}", null)
                    }
                    didSendReport = true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
                }
                return didSendReport
            }
            // Releases one waiter on the latch, whatever the task's outcome.
            5 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            else -> {
                // A null bundle is reported like an unreachable service.
                val bundle = task.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // registration_id is checked before unregistered. Either value is returned as the
                // result.
                var token = bundle.getString("registration_id")
                if (token != null) return token
                token = bundle.getString("unregistered")
                if (token != null) return token
                val error = bundle.getString("error")
                // The error value RST is turned into INSTANCE_ID_RESET. Any other error text is
                // rethrown as is.
                if ("RST".equals(error)) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle with none of the three keys is logged with a stack trace and treated as
                // unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
    }

    /**
     * Each call gets a listener built from the shared target listener.
     */
    override fun create(call: Call): EventListener {
        val eventListener = target as EventListener
        return Util.b(eventListener, call)
    }
}
