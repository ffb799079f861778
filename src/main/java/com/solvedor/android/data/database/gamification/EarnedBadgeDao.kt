package com.solvedor.android.data.database.gamification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Single

/**
 * Badges a guest has earned (table_earned_badge). Implemented by app.primitive.EarnedBadgeDao.
 */
@Dao
interface EarnedBadgeDao {
    /** Blocking; callers run it off the main thread. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(earnedBadge: EarnedBadgeDto)

    @Query("SELECT * FROM table_earned_badge")
    fun getAll(): Single<List<EarnedBadgeDto>>
}
