/*
 * Persists recorded metrics in table_recorded_metric and reads them back. The constructor hands
 * this DAO and the database to the insert adapter, so the adapter exists before any call.
 * insertMetricDtos and getRecordedMetrics both return deferred Rx sources: no row is written or
 * read until subscription, and each subscription does the work again.
 */
package app.primitive;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.local.EntityInsertAdapter;

import com.solvedor.android.AppDatabase;
import com.solvedor.android.data.database.gamification.RecordedMetricDao;
import com.solvedor.android.data.database.gamification.RecordedMetricDto;

import converter.ConverterHolder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO implementation for table_recorded_metric; EntityInsertAdapter kind 6 (its default
 * branch) writes the rows.
 */
public final class RecordedMetricDaoImpl implements RecordedMetricDao {
    public final AppDatabase database;
    public final ConverterHolder converters = new ConverterHolder(0);
    public final EntityInsertAdapter insertAdapter;

    public RecordedMetricDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(this, database, 6);
    }

    @Override
    public Completable insertMetricDtos(List<RecordedMetricDto> metrics) {
        return Completable.fromAction(() -> {
            database.beginTransaction();
            try {
                // The whole list goes in one transaction. If any row throws, endTransaction runs
                // without setTransactionSuccessful, and the rows already written roll back.
                insertAdapter.insert(metrics);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        });
    }

    @Override
    public Single<List<RecordedMetricDto>> getRecordedMetrics() {
        return Single.fromCallable(() -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_recorded_metric", 0);
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int dailyStreakIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_daily_streak");
                int percentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_percentage");
                int timeIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_interval");
                int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                List<RecordedMetricDto> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // getInt would read a NULL column as 0, so the isNull check keeps a missing
                    // interval as null rather than 0.
                    Integer timeInterval = cursor.isNull(timeIntervalIndex) ? null : cursor.getInt(timeIntervalIndex);
                    // updated_at is stored as JSON text. A NULL column is passed on as null
                    // instead of being read as a string.
                    Date updatedAt = ConverterHolder.fromJson(cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex), Date.class);
                    // The flag columns are integers: any non-zero value is true, so 1 gives true
                    // and 0 gives false.
                    result.add(new RecordedMetricDto(
                            cursor.getString(nameIndex),
                            cursor.getInt(dailyStreakIndex) != 0,
                            cursor.getInt(percentageIndex) != 0,
                            timeInterval,
                            cursor.getInt(valueIndex),
                            updatedAt));
                }
                return result;
            } finally {
                // Both calls run in finally, so the cursor is closed and the query is returned to
                // Room's pool even when a column lookup throws.
                cursor.close();
                query.release();
            }
        });
    }
}
