/*
 * Creates the insert adapter and the clear-all statement once, then empties the table on each
 * subscription to deleteAll. QueryTask kinds 4 and 5 use its database and adapter for writes and
 * reads.
 */
package app.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.solvedor.android.AppDatabase;

import io.reactivex.rxjava3.core.Completable;

/**
 * Room DAO implementation for table_tmp_exercise: EntityInsertAdapter kind 2 writes its rows and
 * DeleteQueryStatement kind 0 clears the table.
 */
public final class TmpExerciseDao implements com.solvedor.android.data.database.exercise.TmpExerciseDao {
    public final AppDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final DeleteQueryStatement deleteAllStatement;

    public TmpExerciseDao(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(this, database, 2);
        this.deleteAllStatement = new DeleteQueryStatement(this, database, 0);
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(() -> {
            // The statement is borrowed for this run and returned in the outer finally, even if
            // the delete throws.
            SupportSQLiteStatement delete = deleteAllStatement.acquire();
            try {
                database.beginTransaction();
                try {
                    delete.executeUpdateDelete();
                    // The delete commits only when it completed.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                deleteAllStatement.release(delete);
            }
        });
    }
}
