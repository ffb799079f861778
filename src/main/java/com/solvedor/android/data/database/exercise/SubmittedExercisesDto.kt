/*
 * Room entity saving one submitted exercise set, with every exercise result in it, as one row
 * keyed by a UUID. The set and the result list each need a Room type converter to fit in a single
 * column.
 */
package com.solvedor.android.data.database.exercise

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solvedor.android.data.model.SubmittedExerciseResult
import com.solvedor.android.data.model.SubmittedExerciseSet
import java.io.Serializable
import java.util.UUID

@Entity(tableName = SubmittedExercisesDto.TABLE_SUBMITTED_EXERCISES)
@Keep
class SubmittedExercisesDto(

    @ColumnInfo(name = TABLE_SUBMITTED_EXERCISES_ID)
    @PrimaryKey()
    val id: UUID,

    @ColumnInfo(name = TABLE_EXERCISE_SET)
    val submittedExerciseSet: SubmittedExerciseSet,

    @ColumnInfo(name = TABLE_EXERCISES)
    val exercises: List<SubmittedExerciseResult>,


    ): Serializable {

    /**
     * Editing these names renames the stored table or columns, so an installed database needs a
     * schema migration.
     */
    companion object {
        const val TABLE_SUBMITTED_EXERCISES: String = "table_submitted_exercises"
        const val TABLE_SUBMITTED_EXERCISES_ID: String = "id"
        const val TABLE_EXERCISE_SET: String = "exercises_set"
        const val TABLE_EXERCISES: String = "exercises"
    }
}
