/*
 * Supplies the SQL for a Room shared delete statement, chosen by kind. Kinds 0 and 3 clear whole
 * tables, 1 and 2 delete one flashcard or deck whose id the caller binds, and any other kind
 * clears the metric table.
 */
package app.data.local;

import androidx.room.SharedSQLiteStatement;

import com.solvedor.android.AppDatabase;

public final class DeleteQueryStatement
extends SharedSQLiteStatement {
    public final int kind;
    public final Object dependency;

    public DeleteQueryStatement(Object object, AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dependency = object;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM table_tmp_exercise";
            }
            case 1: {
                return "DELETE FROM table_flashcard WHERE id = ?";
            }
            case 2: {
                return "DELETE FROM table_flashcard_deck WHERE id = ?";
            }
            case 3: {
                return "DELETE FROM table_earned_badge";
            }
        }
        return "DELETE FROM table_recorded_metric";
    }
}
