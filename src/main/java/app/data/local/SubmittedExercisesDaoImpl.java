/*
 * Writes and reads submitted exercise sets as deferred Rx calls. Inserting goes through the insert
 * adapter inside a transaction. Reading turns the single exercises_set column of each row back
 * into a SubmittedExerciseSet.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.solvedor.android.AppDatabase;
import com.solvedor.android.data.database.exercise.SubmittedExercisesDao;
import com.solvedor.android.data.database.exercise.SubmittedExercisesDto;
import com.solvedor.android.data.model.SubmittedExerciseSet;

import converter.ConverterHolder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for table_submitted_exercises. AppDatabase_Impl sets the fields; the
 * insert adapter is EntityInsertAdapter kind 0.
 */
public final class SubmittedExercisesDaoImpl implements SubmittedExercisesDao {
    public ConverterHolder converters;
    public AppDatabase database;
    public EntityInsertAdapter insertAdapter;

    @Override
    public Completable insert(SubmittedExercisesDto submittedExercises) {
        // Nothing touches the database until the Completable is subscribed, and each subscription
        // inserts again.
        return Completable.fromAction(() -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(submittedExercises);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        });
    }

    @Override
    public Single<List<SubmittedExerciseSet>> getSubmittedExercises() {
        return Single.fromCallable(() -> {
            // The query has no bind arguments, hence 0; it is acquired on each run because it is
            // released in the finally below.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT exercises_set FROM table_submitted_exercises", 0);
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<SubmittedExerciseSet> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Only one column is selected, so it is index 0; a NULL row, or text that
                    // converts to null, fails the whole read.
                    SubmittedExerciseSet set = ConverterHolder.fromJson(cursor.isNull(0) ? null : cursor.getString(0), SubmittedExerciseSet.class);
                    if (set == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.solvedor.android.data.model.SubmittedExerciseSet', but it was NULL.");
                    }
                    result.add(set);
                }
                return result;
            } finally {
                cursor.close();
                // Returns the query to Room's pool after the cursor is closed.
                query.release();
            }
        });
    }
}
