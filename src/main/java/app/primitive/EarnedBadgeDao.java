/*
 * Stores and reads the user's earned badges in table_earned_badge. insert writes one badge in its
 * own transaction on the calling thread. getAll returns a Single that runs the query again on each
 * subscription and maps every row to an EarnedBadgeDto. The public fields have no constructor, so
 * they must be assigned before either call.
 */
package app.primitive;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import app.data.local.DeleteQueryStatement;
import app.data.local.EntityInsertAdapter;

import com.solvedor.android.AppDatabase;
import com.solvedor.android.data.database.gamification.EarnedBadgeDto;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for table_earned_badge. AppDatabase_Impl sets the fields: the insert
 * adapter is EntityInsertAdapter kind 5 and the delete statement DeleteQueryStatement kind 3.
 */
public final class EarnedBadgeDao implements com.solvedor.android.data.database.gamification.EarnedBadgeDao {
    public AppDatabase database;
    public EntityInsertAdapter insertAdapter;
    public DeleteQueryStatement deleteStatement;

    @Override
    public void insert(EarnedBadgeDto earnedBadge) {
        // Room throws here rather than open this blocking transaction inside a suspending one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(earnedBadge);
            // The transaction is marked successful only after the insert returns; if the insert
            // throws, endTransaction rolls the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single<List<EarnedBadgeDto>> getAll() {
        // Nothing is queried until subscription, and errors such as a missing column reach the
        // subscriber as onError.
        return Single.fromCallable(() -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_earned_badge", 0);
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int badgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badge");
                List<EarnedBadgeDto> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The id column holds a UUID as a blob. An empty table gives an empty list,
                    // not an error.
                    result.add(new EarnedBadgeDto(UUIDUtil.convertByteToUUID(cursor.getBlob(idIndex)), cursor.getString(badgeIndex)));
                }
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        });
    }
}
