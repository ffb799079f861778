package com.solvedor.android.data.database.exercise

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable

/**
 * Exercises handed from a deck to the exercise screen (table_tmp_exercise). Implemented by
 * app.data.local.TmpExerciseDao.
 */
@Dao
interface TmpExerciseDao {
    @Query("DELETE FROM table_tmp_exercise")
    fun deleteAll(): Completable
}
