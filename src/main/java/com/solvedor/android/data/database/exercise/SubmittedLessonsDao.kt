package com.solvedor.android.data.database.exercise

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import io.reactivex.rxjava3.core.Completable

/**
 * Lessons a guest has finished (table_submitted_lessons). Implemented by
 * app.data.local.SubmittedLessonsDao; the done keys are read with app.data.local.DaoQueryCallable
 * kind 3.
 */
@Dao
interface SubmittedLessonsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(submittedLessons: SubmittedLessonsDto): Completable
}
