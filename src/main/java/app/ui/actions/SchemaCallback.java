/*
 * Creates, drops, opens and checks the SQLite schema of the app's Room database through the
 * RoomOpenHelper delegate hooks. createAllTables issues the CREATE statements for seven tables
 * plus the room_master_table identity row. dropAllTables removes the same seven tables and then
 * tells registered callbacks about the destructive migration. onOpen hands the live connection to
 * the owning AppDatabase_Impl before its invalidation tracker and callbacks run. onValidateSchema
 * rebuilds the expected column layout of each table and compares it with what the file really
 * holds, so its column lists must stay in step with the CREATE statements.
 */
package app.ui.actions;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solvedor.android.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the owning database so each lifecycle hook can reach its callback lists and connection
 * state; the RoomOpenHelper that receives this delegate decides when each hook runs.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl db;

    /**
     * Passes 3 to the parent as the schema version this delegate stands for; db is stored without
     * a null check, and onOpen calls a method on it.
     */
    public SchemaCallback(AppDatabase_Impl db) {
        super(3);
        this.db = db;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table uses IF NOT EXISTS, so running this on a file that already has a table of
        // that name leaves that table untouched rather than failing, even if its columns differ;
        // onValidateSchema is what catches such a difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_flashcard_deck` (`id` BLOB NOT NULL, `key` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `inLangName` TEXT, `outLangName` TEXT NOT NULL, `imageUri` TEXT, `inLangSymbol` TEXT NOT NULL, `langCompositeKey` TEXT NOT NULL, `outLangSymbol` TEXT NOT NULL, `items` TEXT, `emojiCodes` TEXT, `inLangLocale` TEXT, `outLangLocale` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_submitted_lessons` (`id` BLOB NOT NULL, `lesson` TEXT NOT NULL, `exercises` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_submitted_exercises` (`id` BLOB NOT NULL, `exercises_set` TEXT NOT NULL, `exercises` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // table_flashcard keys rows on flashcardId; its id column is a separate required BLOB with
        // no key or unique constraint, so two rows may share an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_flashcard` (`flashcardId` BLOB NOT NULL, `id` BLOB NOT NULL, `flashcardDeckId` BLOB NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `inLangSymbol` TEXT NOT NULL, `outLangSymbol` TEXT NOT NULL, `items` TEXT, `ownerId` BLOB, `level` TEXT, PRIMARY KEY(`flashcardId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_tmp_exercise` (`id` BLOB NOT NULL, `exercise` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_earned_badge` (`id` BLOB NOT NULL, `badge` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // table_recorded_metric is keyed by its TEXT name column rather than a BLOB id, so there
        // is at most one row per name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_recorded_metric` (`name` TEXT NOT NULL, `is_daily_streak` INTEGER NOT NULL, `is_percentage` INTEGER NOT NULL, `time_interval` INTEGER, `value` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`name`))");
        // room_master_table is created here along with the app tables but is not among the tables
        // dropAllTables removes, so it survives a drop-and-recreate and its row is overwritten by
        // the INSERT OR REPLACE below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored identity hash with the one it expects when it opens the file;
        // OR REPLACE keeps a single row at that id even if creation runs twice.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa97b213b93f3d1259c6aaf317982896')");
    }

    /**
     * Drops the same seven tables in the order they were created; IF EXISTS lets a partly created
     * or already cleared file be emptied without error.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_flashcard_deck`");
        _db.execSQL("DROP TABLE IF EXISTS `table_submitted_lessons`");
        _db.execSQL("DROP TABLE IF EXISTS `table_submitted_exercises`");
        _db.execSQL("DROP TABLE IF EXISTS `table_flashcard`");
        _db.execSQL("DROP TABLE IF EXISTS `table_tmp_exercise`");
        _db.execSQL("DROP TABLE IF EXISTS `table_earned_badge`");
        _db.execSQL("DROP TABLE IF EXISTS `table_recorded_metric`");
        // Callbacks are told only after every drop has run, so each listener receives the
        // connection without the app tables; a null list means no one is notified.
        List mCallbacks = AppDatabase_Impl.getCallbacks(db);
        if (mCallbacks != null) {
            for (Object callback : mCallbacks)
                ((RoomDatabase.Callback) callback).onDestructiveMigration(_db);
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist; a null list skips notification.
        List mCallbacks = AppDatabase_Impl.getCallbackList(db);
        if (mCallbacks != null)
            for (Object callback : mCallbacks)
                ((RoomDatabase.Callback) callback).onCreate(_db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {

        // The connection is stored on db first, so the invalidation tracker set up next and the
        // onOpen callbacks after it run against a database that already holds this connection;
        // running the callbacks earlier would let them see an uninitialized tracker.
        AppDatabase_Impl.setDatabase(db, _db);
        db.internalInitInvalidationTracker(_db);
        List mCallbacks = AppDatabase_Impl.getRegisteredCallbacks(db);
        if (mCallbacks != null)
            for (Object mCallback : mCallbacks)
                ((RoomDatabase.Callback) mCallback).onOpen(_db);

    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's DBUtil removes its FTS sync triggers before migration steps run, so those steps
        // can change tables without the triggers firing midway.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    /**
     * Empty: no work is needed once migration steps finish.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    /**
     * Checks the tables in creation order and returns on the first mismatch, so a failing report
     * names only one table even if several differ; success needs all seven to match.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map is sized to its column count, 14 here, and keyed by column name, so column
        // order in the file does not affect the comparison while names, types, nullability and key
        // position do.
        HashMap<String, TableInfo.Column> _columnsTableFlashcardDeck = new HashMap<>(14);
        // Arguments are name, declared type, NOT NULL flag, position in the primary key (1 for the
        // sole key column, 0 for the rest), default value (none) and where the expectation came
        // from.
        _columnsTableFlashcardDeck.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("inLangName", new TableInfo.Column("inLangName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("outLangName", new TableInfo.Column("outLangName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("imageUri", new TableInfo.Column("imageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("inLangSymbol", new TableInfo.Column("inLangSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("langCompositeKey", new TableInfo.Column("langCompositeKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("outLangSymbol", new TableInfo.Column("outLangSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("emojiCodes", new TableInfo.Column("emojiCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("inLangLocale", new TableInfo.Column("inLangLocale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcardDeck.put("outLangLocale", new TableInfo.Column("outLangLocale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, matching the CREATE statements, which declare
        // neither.
        HashSet<TableInfo.ForeignKey> _foreignKeysTableFlashcardDeck = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesTableFlashcardDeck = new HashSet<>(0);
        TableInfo _infoTableFlashcardDeck = new TableInfo("table_flashcard_deck", _columnsTableFlashcardDeck, _foreignKeysTableFlashcardDeck, _indicesTableFlashcardDeck);
        // TableInfo.read queries the live file for this table's columns, foreign keys and indices.
        TableInfo _existingTableFlashcardDeck = TableInfo.read(_db, "table_flashcard_deck");

        // On mismatch the message carries the table name, the entity class it maps to and both
        // layouts; for example, a file whose table_flashcard_deck lacks emojiCodes gives 14
        // expected columns against 13 found and stops here.
        if (!_infoTableFlashcardDeck.equals(_existingTableFlashcardDeck))
            return new RoomOpenHelper.ValidationResult(false, "table_flashcard_deck(com.solvedor.android.data.database.flashcard.FlashcardDeckDto).\n Expected:\n" + _infoTableFlashcardDeck + "\n Found:\n" + _existingTableFlashcardDeck);

        // Both submitted tables follow the same pattern: a BLOB id key plus two required TEXT
        // columns, differing only in the name of the second column.
        HashMap<String, TableInfo.Column> _columnsTableSubmittedLessons = new HashMap<>(3);
        _columnsTableSubmittedLessons.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubmittedLessons.put("lesson", new TableInfo.Column("lesson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubmittedLessons.put("exercises", new TableInfo.Column("exercises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> _foreignKeysTableSubmittedLessons = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesTableSubmittedLessons = new HashSet<>(0);
        TableInfo _infoTableSubmittedLessons = new TableInfo("table_submitted_lessons", _columnsTableSubmittedLessons, _foreignKeysTableSubmittedLessons, _indicesTableSubmittedLessons);
        TableInfo _existingTableSubmittedLessons = TableInfo.read(_db, "table_submitted_lessons");

        if (!_infoTableSubmittedLessons.equals(_existingTableSubmittedLessons))
            return new RoomOpenHelper.ValidationResult(false, "table_submitted_lessons(com.solvedor.android.data.database.exercise.SubmittedLessonsDto).\n Expected:\n" + _infoTableSubmittedLessons + "\n Found:\n" + _existingTableSubmittedLessons);

        HashMap<String, TableInfo.Column> _columnsTableSubmittedExercises = new HashMap<>(3);
        _columnsTableSubmittedExercises.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubmittedExercises.put("exercises_set", new TableInfo.Column("exercises_set", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubmittedExercises.put("exercises", new TableInfo.Column("exercises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> _foreignKeysTableSubmittedExercises = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesTableSubmittedExercises = new HashSet<>(0);
        TableInfo _infoTableSubmittedExercises = new TableInfo("table_submitted_exercises", _columnsTableSubmittedExercises, _foreignKeysTableSubmittedExercises, _indicesTableSubmittedExercises);
        TableInfo _existingTableSubmittedExercises = TableInfo.read(_db, "table_submitted_exercises");

        if (!_infoTableSubmittedExercises.equals(_existingTableSubmittedExercises))
            return new RoomOpenHelper.ValidationResult(false, "table_submitted_exercises(com.solvedor.android.data.database.exercise.SubmittedExercisesDto).\n Expected:\n" + _infoTableSubmittedExercises + "\n Found:\n" + _existingTableSubmittedExercises);

        // Ten columns, four of them BLOB: flashcardId, id and flashcardDeckId are required, while
        // ownerId may be null.
        HashMap<String, TableInfo.Column> _columnsTableFlashcard = new HashMap<>(10);
        // Only flashcardId carries position 1; id gets 0, so a file whose key sits on id instead
        // fails validation.
        _columnsTableFlashcard.put("flashcardId", new TableInfo.Column("flashcardId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("id", new TableInfo.Column("id", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("flashcardDeckId", new TableInfo.Column("flashcardDeckId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("inLangSymbol", new TableInfo.Column("inLangSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("outLangSymbol", new TableInfo.Column("outLangSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("ownerId", new TableInfo.Column("ownerId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFlashcard.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> _foreignKeysTableFlashcard = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesTableFlashcard = new HashSet<>(0);
        TableInfo _infoTableFlashcard = new TableInfo("table_flashcard", _columnsTableFlashcard, _foreignKeysTableFlashcard, _indicesTableFlashcard);
        TableInfo _existingTableFlashcard = TableInfo.read(_db, "table_flashcard");

        if (!_infoTableFlashcard.equals(_existingTableFlashcard))
            return new RoomOpenHelper.ValidationResult(false, "table_flashcard(com.solvedor.android.data.database.flashcard.FlashcardDto).\n Expected:\n" + _infoTableFlashcard + "\n Found:\n" + _existingTableFlashcard);

        // The exercise and badge tables each have a BLOB id key and one required TEXT payload
        // column.
        HashMap<String, TableInfo.Column> _columnsTableTmpExercise = new HashMap<>(2);

        _columnsTableTmpExercise.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTmpExercise.put("exercise", new TableInfo.Column("exercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

        HashSet<TableInfo.ForeignKey> _foreignKeysTableTmpExercise = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesTableTmpExercise = new HashSet<>(0);
        TableInfo _infoTableTmpExercise = new TableInfo("table_tmp_exercise", _columnsTableTmpExercise, _foreignKeysTableTmpExercise, _indicesTableTmpExercise);
        TableInfo _existingTableTmpExercise = TableInfo.read(_db, "table_tmp_exercise");

        if (!_infoTableTmpExercise.equals(_existingTableTmpExercise))
            return new RoomOpenHelper.ValidationResult(false, "table_tmp_exercise(com.solvedor.android.data.database.exercise.TmpExerciseDto).\n Expected:\n" + _infoTableTmpExercise + "\n Found:\n" + _existingTableTmpExercise);

        HashMap<String, TableInfo.Column> _columnsTableEarnedBadge = new HashMap<>(2);

        _columnsTableEarnedBadge.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEarnedBadge.put("badge", new TableInfo.Column("badge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

        HashSet<TableInfo.ForeignKey> _foreignKeysTableEarnedBadge = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesTableEarnedBadge = new HashSet<>(0);
        TableInfo _infoTableEarnedBadge = new TableInfo("table_earned_badge", _columnsTableEarnedBadge, _foreignKeysTableEarnedBadge, _indicesTableEarnedBadge);
        TableInfo _existingTableEarnedBadge = TableInfo.read(_db, "table_earned_badge");

        if (!_infoTableEarnedBadge.equals(_existingTableEarnedBadge))
            return new RoomOpenHelper.ValidationResult(false, "table_earned_badge(com.solvedor.android.data.database.gamification.EarnedBadgeDto).\n Expected:\n" + _infoTableEarnedBadge + "\n Found:\n" + _existingTableEarnedBadge);

        // Six columns keyed by name; time_interval and updated_at are the only nullable ones,
        // matching the CREATE statement.
        HashMap<String, TableInfo.Column> _columnsTableRecordedMetric = new HashMap<>(6);
        // The key here is TEXT, unlike the BLOB keys of the other six tables.
        _columnsTableRecordedMetric.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecordedMetric.put("is_daily_streak", new TableInfo.Column("is_daily_streak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecordedMetric.put("is_percentage", new TableInfo.Column("is_percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecordedMetric.put("time_interval", new TableInfo.Column("time_interval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecordedMetric.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecordedMetric.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        HashSet<TableInfo.ForeignKey> _foreignKeysTableRecordedMetric = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesTableRecordedMetric = new HashSet<>(0);
        TableInfo _infoTableRecordedMetric = new TableInfo("table_recorded_metric", _columnsTableRecordedMetric, _foreignKeysTableRecordedMetric, _indicesTableRecordedMetric);
        TableInfo _existingTableRecordedMetric = TableInfo.read(_db, "table_recorded_metric");

        if (!_infoTableRecordedMetric.equals(_existingTableRecordedMetric))
            return new RoomOpenHelper.ValidationResult(false, "table_recorded_metric(com.solvedor.android.data.database.gamification.RecordedMetricDto).\n Expected:\n" + _infoTableRecordedMetric + "\n Found:\n" + _existingTableRecordedMetric);
        // Reached only when all seven tables match; a valid result needs no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
