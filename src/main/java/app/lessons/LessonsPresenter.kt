package app.lessons

import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import app.data.local.DaoQueryCallable
import app.home2.SubmittedLessonsKeysMapper
import app.network.api.LessonsApi
import app.network.api.UsersApi
import app.rx.wrap
import com.solvedor.android.AppDatabase
import com.solvedor.android.data.database.exercise.SubmittedLessonsDto
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import ui.base.BasePresenter

/**
 * Loads the lesson roadmap of one language level and which of its lessons are done: from the
 * server for a signed-in user, from table_submitted_lessons for a guest.
 */
class LessonsPresenter(
    val lessonsService: LessonsApi,
    val usersService: UsersApi,
    val appDatabase: AppDatabase,
    val languageManager: LanguageManager,
    val userManager: UserManager,
    val preferences: PreferencesManager,
) : BasePresenter() {

    /**
     * Number of done lessons per level, as last loaded; 0 until a level is loaded.
     */
    val progressByLevel: MutableMap<LanguageLevel, Int> =
        LanguageLevel.values().associateWithTo(LinkedHashMap()) { LessonsFragment.INITIAL_CODE }

    /**
     * The level stored under key-current-lesson-level, read on every access so that a level
     * chosen on another screen is seen; BEGINNER when none or an unknown one is stored.
     */
    val currentLevel: LanguageLevel
        get() {
            val levelName = preferences.getString("key-current-lesson-level", LanguageLevel.BEGINNER.levelName)
            return LanguageLevel.values().firstOrNull { it.levelName == levelName } ?: LanguageLevel.BEGINNER
        }

    /**
     * True while no load is tracked: before the first one and after the view was detached.
     */
    val isLoadingNeeded: Boolean
        get() = isDisposed

    /**
     * Loads the level's lessons (at most 200, by order) with its done keys. A failed key request
     * counts as no lesson done; a failed lesson request shows the retry view.
     */
    fun loadLevel(level: LanguageLevel) {
        Single.zip(
            lessonsService.getLessons(languageManager.getCompositeLanguageKey(null), 200, "order", level.levelName),
            loadLessons(level).onErrorReturn(EmptyKeysResponseMapper()),
            LessonLevelMerger(this, level)
        )
            .wrap()
            .doOnSubscribe(LessonsResultConsumer(this, 0))
            .subscribe(LessonsResultConsumer(this, 1), LessonsResultConsumer(this, 2))
            .addTo(disposables)
    }

    /**
     * The keys of the lessons done at level.
     */
    fun loadLessons(level: LanguageLevel): Single<SubmittedLessonsKeysResponse> {
        if (userManager.hasUserId()) {
            return usersService.getSubmittedLessonsKeys(userManager.getUserId(), level.levelName, "de", null)
        }
        val query = RoomSQLiteQuery.acquire("SELECT * FROM table_submitted_lessons", 0)
        return RxRoom.createSingle(DaoQueryCallable(3, appDatabase.submittedLessonsDao(), query))
            .map { SubmittedLessonsKeysMapper(ArrayList(), level, 0).mapToKeysResponse(it as List<SubmittedLessonsDto>) }
    }
}
