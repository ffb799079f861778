/*
 * Keeps the home screen's lessons, flashcard deck groups, recommended exercise sets and badge
 * state in sync with the server and local database, and paces card refreshes. syncAll starts
 * several Rx streams, one of which is loadLessonsForLevel. Each stream is added to the shared
 * disposables, so detaching the view drops all of them together. Results and errors go to
 * LessonsSyncConsumer instances, whose integer tells each one which stream it serves.
 * refreshIfStale either refreshes at once or arms a single timer that calls back when the
 * 15-minute window ends.
 */
package app.home2

import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import com.solvedor.android.AppDatabase
import com.solvedor.android.data.model.FlashcardDeckGroup
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.network.response.FlashcardDecksResponse
import app.badges.BadgeManager as BadgesRepository
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import app.home.DispatchConsumer
import app.data.local.DaoQueryCallable
import io.reactivex.rxjava3.kotlin.addTo
import app.network.api.FlashcardApi
import app.network.api.LessonsApi
import app.network.api.UsersApi
import ui.base.BasePresenter
import app.rx.applySchedulers
import app.home2.HomeLoadObserver as LessonsSyncConsumer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class LessonsSyncPresenter(
    val flashcardsService: FlashcardApi,
    val usersService: UsersApi,
    val lessonsService: LessonsApi,
    val appDatabase: AppDatabase,
    val userManager: UserManager,
    val gamificationManager: BadgesRepository,
    val languageManager: LanguageManager,
    val preferencesManager: PreferencesManager,
) : BasePresenter() {

    /**
     * Pending timer from refreshIfStale. It is kept so that a new call can remove it from
     * disposables before arming another, which leaves at most one armed.
     */
    var disposable: Disposable? = null
    /**
     * Wall-clock millis of the last refresh. The value 0 means none yet, so the first non-premium
     * call to refreshIfStale refreshes at once.
     */
    var lastSyncTime: Long = 0L

    var currentDeckGroup: FlashcardDeckGroup? = null

    /**
     * Nothing is synced yet, or the view was detached since (which drops the subscriptions).
     */
    fun isSyncRequired(): Boolean = isDisposed

    /**
     * Premium users skip both the refresh and the timer.
     */
    fun refreshIfStale() {
        if (userManager.premium) {
            return
        }

        // 900000 ms = 15 minutes between refreshes
        if (this.lastSyncTime + 900000L < System.currentTimeMillis()) {
            this.lastSyncTime = System.currentTimeMillis()
            (view as? HomeFragment)?.refreshCard()
        } else {
            // Example: a refresh 10 minutes ago leaves 900000 - 600000 = 300000 ms, so the timer
            // fires in 5 minutes.
            val remaining =
                900000L - (System.currentTimeMillis() - this.lastSyncTime)
            // Removing the old timer first keeps repeated calls from stacking several pending
            // refreshes.
            disposable?.let { disposables.remove(it) }
            disposable = Single.timer(remaining, TimeUnit.MILLISECONDS)
                .applySchedulers()
                .subscribe(LessonsSyncConsumer(this, 0), IgnoreErrorConsumer)
                .addTo(disposables)
        }
    }

    /**
     * Starts the lessons, deck-group and badge loads, plus exercise sets when there is a user id.
     * None depends on another's result.
     */
    fun syncAll() {
        loadLessonsForLevel()

        // Failures of the deck-group request are replaced by a fallback, so consumer 8 sees only
        // errors raised later in the map or flatMap steps.
        flashcardsService.getFlashcardDeckGroups()
            .applySchedulers()
            .onErrorReturn(FlashcardDeckGroupsErrorFallback())
            .map(DeckGroupsExtractor)
            .flatMap { android.support.v4.media.c(this, 2).apply(it) as Single<FlashcardDecksResponse> }
            .applySchedulers()
            .doOnSubscribe(LessonsSyncConsumer(this, 6))
            .subscribe(LessonsSyncConsumer(this, 7), LessonsSyncConsumer(this, 8))
            .addTo(disposables)

        val userManager = userManager

        if (userManager.hasUserId()) {
            val userId = userManager.getUserId()
            val translationLanguageCode = languageManager.getTranslationLanguageCode()

            // The zip fails if the recommended sets fail. Submitted-set errors are replaced by a
            // fallback, so only recommended-set errors reach consumer 11.
            Single.zip(
                usersService.getRecommendedExerciseSets(userId, "de", translationLanguageCode).applySchedulers(),
                usersService
                    .getSubmittedExerciseSets(userManager.getUserId())
                    .applySchedulers()
                    .onErrorReturn(SubmittedExerciseSetErrorFallback()),
                ExerciseSetsCombiner,
            )
                .applySchedulers()
                .doOnSubscribe(LessonsSyncConsumer(this, 9))
                .subscribe(LessonsSyncConsumer(this, 10), LessonsSyncConsumer(this, 11))
                .addTo(disposables)

        } else {
            // Signed-out users get no exercise sets. If the view is a HomeFragment, its section is
            // hidden and the shimmer is shown.
            val view = view

            if (view is HomeFragment) {
                view.showShimmer()
                view.hideSection()
            }
        }

        gamificationManager.loadBadgeState()
            .applySchedulers()
            .doOnSubscribe(LessonsSyncConsumer(this, 1))
            .subscribe(LessonsSyncConsumer(this, 2), LessonsSyncConsumer(this, 3))
            .addTo(disposables)
    }

    /**
     * Zips the lessons for the stored level with the keys of lessons already submitted at that
     * level. The result goes to DispatchConsumer together with the level, and an error from the
     * lessons request reaches consumer 5.
     */
    fun loadLessonsForLevel() {
        // A missing or unrecognised stored level name falls back to BEGINNER.
        val currentLevel = LanguageLevel
            .values()
            .firstOrNull {
                it.levelName == preferencesManager.getString(
                    "key-current-lesson-level",
                    LanguageLevel.BEGINNER.levelName,
                )
            }
            ?: LanguageLevel.BEGINNER

        val languageCode = languageManager.getCompositeLanguageKey(null)

        val lessonsSource = lessonsService
            .getLessons(
                languageCode,
                200,
                "order",
                currentLevel.levelName,
            )
            .applySchedulers()

        (if (userManager.hasUserId()) {
            // Signed-in users get submitted keys from the server. A failure is replaced by the
            // fallback rather than failing the zip.
            usersService
                .getSubmittedLessonsKeys(
                    userManager.getUserId(),
                    currentLevel.levelName,
                    "de",
                    null,
                )
                .applySchedulers()
                .onErrorReturn(SubmittedLessonsErrorFallback())
        } else {
            // Signed-out users read every locally stored submitted lesson. A read error yields an
            // empty list, and the mapper appends only this level's keys to this fresh list.
            val keys = ArrayList<String>()
            val dao = appDatabase.submittedLessonsDao()
            val query = RoomSQLiteQuery.acquire("SELECT * FROM table_submitted_lessons", 0)
            RxRoom.createSingle(DaoQueryCallable(3, dao, query))
                .applySchedulers()
                .onErrorReturn(EmptyListErrorFallback())
                .map(
                    SubmittedLessonsKeysMapper(
                        keys,
                        currentLevel,
                        0,
                    ),
                )
        })
            .let {
                Single.zip(
                    lessonsSource,
                    it,
                    LessonsWithKeysCombiner(this),
                )
            }
            .applySchedulers()
            .doOnSubscribe(LessonsSyncConsumer(this, 4))
            .subscribe(DispatchConsumer(2, this, currentLevel), LessonsSyncConsumer(this, 5))
            .addTo(disposables)
    }
}
