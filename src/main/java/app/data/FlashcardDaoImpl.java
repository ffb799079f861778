package app.data;

import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.local.DeleteQueryStatement;
import app.data.local.EntityInsertAdapter;

import com.solvedor.android.AppDatabase;
import com.solvedor.android.data.database.flashcard.FlashcardDao;

import converter.ConverterHolder;

import io.reactivex.rxjava3.core.Completable;

import java.util.UUID;

/**
 * Room DAO implementation for table_flashcard. AppDatabase_Impl sets the fields: the insert
 * adapter is EntityInsertAdapter kind 3 and the delete statement DeleteQueryStatement kind 1.
 */
public final class FlashcardDaoImpl implements FlashcardDao {
    public ConverterHolder converters;
    public AppDatabase database;
    public EntityInsertAdapter insertAdapter;
    public DeleteQueryStatement deleteStatement;

    // Deletes by the id column, not by the flashcardId key.
    @Override
    public Completable deleteFlashcard(UUID id) {
        return Completable.fromAction(() -> {
            SupportSQLiteStatement delete = deleteStatement.acquire();
            delete.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
            try {
                database.beginTransaction();
                try {
                    delete.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                deleteStatement.release(delete);
            }
        });
    }
}
