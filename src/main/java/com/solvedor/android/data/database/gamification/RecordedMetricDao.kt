package com.solvedor.android.data.database.gamification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * A guest's gamification metrics (table_recorded_metric), one row per metric name. Implemented by
 * app.primitive.RecordedMetricDaoImpl.
 */
@Dao
interface RecordedMetricDao {
    /** A metric saved under an existing name replaces that row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMetricDtos(metrics: List<RecordedMetricDto>): Completable

    @Query("SELECT * FROM table_recorded_metric")
    fun getRecordedMetrics(): Single<List<RecordedMetricDto>>
}
