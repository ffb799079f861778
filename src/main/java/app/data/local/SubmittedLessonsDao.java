/*
 * Builds its own insert adapter and inserts one SubmittedLessonsDto per subscription inside a
 * transaction. The public database field is what DaoQueryCallable reads through.
 */
package app.data.local;

import com.solvedor.android.AppDatabase;
import com.solvedor.android.data.database.exercise.SubmittedLessonsDto;

import converter.ConverterHolder;

import io.reactivex.rxjava3.core.Completable;

/**
 * Room DAO implementation for table_submitted_lessons: EntityInsertAdapter kind 1 writes its rows,
 * DaoQueryCallable kind 3 reads them.
 */
public final class SubmittedLessonsDao implements com.solvedor.android.data.database.exercise.SubmittedLessonsDao {
    public final AppDatabase database;
    public final ConverterHolder converters = new ConverterHolder(0);
    public final EntityInsertAdapter insertAdapter;

    public SubmittedLessonsDao(AppDatabase database) {
        this.database = database;
        // Kind 1 picks the submitted lessons insert; the adapter is given this DAO and the
        // database it writes to.
        this.insertAdapter = new EntityInsertAdapter(this, database, 1);
    }

    @Override
    public Completable insert(SubmittedLessonsDto submittedLessons) {
        return Completable.fromAction(() -> {
            database.beginTransaction();
            // A failed insert leaves the transaction unmarked, so endTransaction rolls it back.
            try {
                insertAdapter.insert(submittedLessons);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        });
    }
}
