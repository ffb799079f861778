/*
 * On subscription, runs the shared delete statement with the given id bound, inside a transaction.
 * Its public fields are also read by QueryTask: kind 7 for deck reads and kind 9 for deck inserts.
 */
package app.data;

import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.local.DeleteQueryStatement;
import app.data.local.EntityInsertAdapter;

import com.solvedor.android.AppDatabase;
import com.solvedor.android.data.database.flashcard.FlashcardDeckDao;

import converter.ConverterHolder;

import io.reactivex.rxjava3.core.Completable;

import java.util.UUID;

/**
 * Room DAO implementation for table_flashcard_deck. AppDatabase_Impl sets the fields: the insert
 * adapter is EntityInsertAdapter kind 4 and the delete statement DeleteQueryStatement kind 2.
 */
public final class ExerciseSetRepository implements FlashcardDeckDao {
    public ConverterHolder converter;
    public AppDatabase database;
    public EntityInsertAdapter adapter;
    public DeleteQueryStatement statement;

    @Override
    public Completable deleteFlashcardDeck(UUID id) {
        return Completable.fromAction(() -> {
            // The borrowed statement is handed back in the outer finally, so it is released even
            // when the transaction throws.
            SupportSQLiteStatement delete = statement.acquire();
            // Ids are stored as byte blobs, so the UUID is bound as its bytes.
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
                statement.release(delete);
            }
        });
    }
}
