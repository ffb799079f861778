/*
 * Room DAO for a guest's finished exercise sets: it inserts a row as a Completable and reads back
 * only the exercises_set column of every row as a Single list.
 */
package com.solvedor.android.data.database.exercise

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvedor.android.data.model.SubmittedExerciseSet
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Exercise sets a guest has finished (table_submitted_exercises). Implemented by
 * app.data.local.SubmittedExercisesDaoImpl.
 */
@Dao
interface SubmittedExercisesDao {
    /**
     * With REPLACE, a row whose key already exists overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(submittedExercises: SubmittedExercisesDto): Completable

    /**
     * An empty table yields an empty list rather than an error.
     */
    @Query("SELECT exercises_set FROM table_submitted_exercises")
    fun getSubmittedExercises(): Single<List<SubmittedExerciseSet>>
}
