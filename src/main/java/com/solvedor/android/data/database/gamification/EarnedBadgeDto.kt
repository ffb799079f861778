/*
 * Stores an earned badge as a Room row keyed by a UUID, keeping the badge itself as a JSON string
 * that is parsed back into an EarnedBadge when needed.
 */
package com.solvedor.android.data.database.gamification

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solvedor.android.data.model.EarnedBadge
import json.JsonParser
import java.io.Serializable
import java.util.UUID

@Keep
@Entity(tableName = EarnedBadgeDto.TABLE_EARNED_BADGE)
class EarnedBadgeDto(
    @PrimaryKey
    @ColumnInfo(name = TABLE_ID)
    val id: UUID,

    @ColumnInfo(name = TABLE_BADGE)
    val earnedBadge: String
): Serializable {
    companion object {
        const val TABLE_EARNED_BADGE = "table_earned_badge"
        const val TABLE_ID = "id"
        const val TABLE_BADGE = "badge"
    }

    /**
     * Runs a new JsonParser over the stored text on each call; the parsed result is not kept on
     * the row.
     */
    fun toEarnedBadge(): EarnedBadge = JsonParser().fromJson(
        EarnedBadge::class.java,
        earnedBadge
    )
}
