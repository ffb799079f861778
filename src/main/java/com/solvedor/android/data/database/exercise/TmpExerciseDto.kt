/*
 * Room entity caching an exercise as raw JSON text under a UUID key. Nothing is parsed on write,
 * and each read method decodes the same string into a different type.
 */
package com.solvedor.android.data.database.exercise

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.viewmodel.FlashcardViewModel
import com.solvedor.android.data.model.Exercise
import json.JsonParser
import java.io.Serializable
import java.util.UUID

@Entity(tableName = TmpExerciseDto.TABLE_TMP_EXERCISE)
@Keep
class TmpExerciseDto(

    @ColumnInfo(name = TABLE_ID)
    @PrimaryKey
    val id: UUID,


    @ColumnInfo(name = TABLE_EXERCISE)
    val exercise: String,


    ): Serializable {

    /**
     * Builds a fresh JsonParser on each call and decodes the stored text as an Exercise.
     */
    fun toExercise() : Exercise {
        val parser = JsonParser()
        return parser.fromJson(Exercise::class.java, exercise)
    }

    /**
     * Decodes the same text as a FlashcardViewModel, so the stored JSON must match whichever type
     * the caller picks.
     */
    fun toFlashcardViewModel() : FlashcardViewModel {
        val parser = JsonParser()
        return parser.fromJson(FlashcardViewModel::class.java, exercise)
    }

    companion object {
        const val TABLE_TMP_EXERCISE: String = "table_tmp_exercise"
        const val TABLE_ID: String = "id"

        const val TABLE_EXERCISE: String = "exercise"


    }
}
