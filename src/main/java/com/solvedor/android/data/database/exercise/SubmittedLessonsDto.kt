/*
 * Room entity saving one submitted lesson and its exercise results as one row keyed by a UUID,
 * laid out like the exercise-set table but stored in its own table.
 */
package com.solvedor.android.data.database.exercise

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solvedor.android.data.model.SubmittedExerciseResult
import com.solvedor.android.data.model.SubmittedLesson
import java.io.Serializable
import java.util.UUID

@Entity(tableName = SubmittedLessonsDto.TABLE_SUBMITTED_LESSONS)
@Keep
class SubmittedLessonsDto(

    @ColumnInfo(name = TABLE_SUBMITTED_LESSONS_ID)
    @PrimaryKey()
    val id: UUID,

    @ColumnInfo(name = TABLE_LESSON)
    val lesson: SubmittedLesson,

    @ColumnInfo(name = TABLE_EXERCISES)
    val exercises: List<SubmittedExerciseResult>

): Serializable {

    /**
     * The exercises column name matches the one in the exercise-set table, but each belongs to its
     * own table. Renaming any of these needs a schema migration.
     */
    companion object {
        const val TABLE_SUBMITTED_LESSONS: String = "table_submitted_lessons"
        const val TABLE_SUBMITTED_LESSONS_ID: String = "id"
        const val TABLE_LESSON: String = "lesson"
        const val TABLE_EXERCISES: String = "exercises"
    }
}
