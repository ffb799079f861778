/*
 * Checks, under Robolectric with an in-memory Room database, that a submitted lesson stored
 * through the submitted-lessons DAO comes back whole from a raw query over
 * table_submitted_lessons. The database is built before each test and closed after it, so no rows
 * carry over from one test to the next.
 */
package com.solvedor.android

import android.app.Application
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import app.data.local.DaoQueryCallable
import com.solvedor.android.data.database.exercise.SubmittedLessonsDto
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.data.model.SubmittedExerciseResult
import com.solvedor.android.data.model.SubmittedLesson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private lateinit var database: AppDatabase

    @Before
    fun open() {
        // In-memory storage is lost on close; main-thread queries are allowed because
        // blockingAwait and call both run on the test thread.
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = database.close()

    @Test
    fun guestSubmittedLessonIsReadBackForTheDoneKeys() {
        val lesson = SubmittedLesson(
            id = UUID.randomUUID(),
            level = LanguageLevel.ELEMENTARY,
            lessonId = UUID.randomUUID(),
            lessonKey = "lesson_a2_03",
            outLangSymbol = "en",
            langCompositeKey = "de_en",
            submissionId = UUID.randomUUID(),
        )
        val result = SubmittedExerciseResult(UUID.randomUUID(), UUID.randomUUID(), true)
        val dao = database.submittedLessonsDao()
        // blockingAwait waits until the insert has finished, so the query below sees the row.
        dao.insert(SubmittedLessonsDto(lesson.id, lesson, listOf(result))).blockingAwait()

        // The query LessonsSyncPresenter runs for a guest's done keys.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM table_submitted_lessons", 0)
        @Suppress("UNCHECKED_CAST")
        val rows = DaoQueryCallable(3, dao, query).call() as List<SubmittedLessonsDto>

        // Exactly one row is expected, because each test starts with an empty database.
        assertEquals(1, rows.size)
        assertEquals(lesson.id, rows[0].id)
        // assertEquals compares with equals, so these two checks show that the lesson and its
        // exercise results survive being stored and read back.
        assertEquals(lesson, rows[0].lesson)
        assertEquals(listOf(result), rows[0].exercises)
    }
}
