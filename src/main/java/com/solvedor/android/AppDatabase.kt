/*
 * Declares the Room database that holds seven guest tables at schema version 3 and hands out one
 * DAO per table, each an abstract accessor. Callers reach a table only through its DAO, for
 * example FlashcardDecksViewModel, which queries table_flashcard_deck through flashcardDeckDao.
 * The invalidation-tracker setup is overridden only to raise its visibility.
 */
package com.solvedor.android

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solvedor.android.data.database.exercise.SubmittedExercisesDao
import com.solvedor.android.data.database.exercise.SubmittedExercisesDto
import com.solvedor.android.data.database.exercise.SubmittedLessonsDao
import com.solvedor.android.data.database.exercise.SubmittedLessonsDto
import com.solvedor.android.data.database.exercise.TmpExerciseDao
import com.solvedor.android.data.database.exercise.TmpExerciseDto
import com.solvedor.android.data.database.flashcard.FlashcardDao
import com.solvedor.android.data.database.flashcard.FlashcardDeckDao
import com.solvedor.android.data.database.flashcard.FlashcardDeckDto
import com.solvedor.android.data.database.flashcard.FlashcardDto
import com.solvedor.android.data.database.gamification.EarnedBadgeDao
import com.solvedor.android.data.database.gamification.EarnedBadgeDto
import com.solvedor.android.data.database.gamification.RecordedMetricDao
import com.solvedor.android.data.database.gamification.RecordedMetricDto

/**
 * The app's local database: what a guest (no user id) keeps on the device. AppDatabase_Impl is
 * its implementation and app.ui.actions.SchemaCallback its schema.
 */
@Database(
    version = 3,
    entities = [
        FlashcardDeckDto::class,
        SubmittedLessonsDto::class,
        SubmittedExercisesDto::class,
        FlashcardDto::class,
        TmpExerciseDto::class,
        EarnedBadgeDto::class,
        RecordedMetricDto::class,
    ],
)
/**
 * The entity list and version in the annotation above must change together: if an entity's columns
 * change while version stays 3, Room refuses to open the existing database.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * FlashcardDecksViewModel passes this DAO to a QueryTask with a raw "SELECT * FROM
     * table_flashcard_deck" to load a guest's own decks.
     */
    abstract fun flashcardDeckDao(): FlashcardDeckDao

    abstract fun flashcardDao(): FlashcardDao

    abstract fun submittedExercisesDao(): SubmittedExercisesDao

    abstract fun submittedLessonsDao(): SubmittedLessonsDao

    abstract fun earnedBadgeDao(): EarnedBadgeDao

    abstract fun tmpExerciseDao(): TmpExerciseDao

    abstract fun recordedMetricDao(): RecordedMetricDao

    /** Public, because the open-helper delegate (SchemaCallback) lives in another package. */
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        // The body only calls super, which sets up Room's tracking of table changes for this
        // connection; dropping that call would leave change observers without notifications.
        super.internalInitInvalidationTracker(db)
    }
}
