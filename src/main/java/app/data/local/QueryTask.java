/*
 * Runs one local-table job, picked by kind, when the surrounding Rx call subscribes. Writes go
 * through the DAO's insert adapter inside one transaction and return null. Reads run the
 * RoomSQLiteQuery held in argument over the DAO's database and map each row to a DTO. The dao
 * object only supplies its database and insert adapter, so each kind must be paired with the
 * matching DAO class and argument type, or the casts fail. Read kinds release their query when
 * done, so a read task is meant to run once; a second call would use a query already handed back
 * to Room's pool.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import app.data.ExerciseSetRepository;
import app.data.FlashcardDaoImpl;

import com.google.gson.reflect.TypeToken;
import com.solvedor.android.data.database.exercise.TmpExerciseDto;
import com.solvedor.android.data.database.flashcard.FlashcardDeckDto;
import com.solvedor.android.data.database.flashcard.FlashcardDto;
import com.solvedor.android.data.model.Flashcard;
import com.solvedor.android.data.model.FlashcardItem;
import com.solvedor.android.data.model.LanguageLevel;

import converter.ConverterHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room work on a guest's local tables, chosen by kind. The DAO and the argument must match the
 * kind:
 * 4 stores a list of TmpExerciseDto through the tmp exercise DAO, 5 reads table_tmp_exercise with
 * the given query through it; 6 stores a FlashcardDto and 8 reads table_flashcard with the given
 * query, both through the flashcard DAO; 7 reads table_flashcard_deck with the given query and 9
 * stores a FlashcardDeckDto, both through the flashcard deck DAO. Stores return null, reads the
 * rows as DTOs.
 */
public final class QueryTask implements Callable<Object> {
    /**
     * Type tokens for the JSON-backed list columns: flashcard items, deck flashcards and emoji
     * code points.
     */
    private static final Type FLASHCARD_ITEMS = new TypeToken<List<FlashcardItem>>() {}.getType();
    private static final Type FLASHCARDS = new TypeToken<List<Flashcard>>() {}.getType();
    private static final Type EMOJI_CODES = new TypeToken<List<Integer>>() {}.getType();

    public final int kind;
    public final Object dao;
    public final Object argument;

    public QueryTask(int kind, Object dao, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public Object call() {
        // The casts below throw ClassCastException when dao or argument do not fit the kind, for
        // example kind 8 given a deck DAO.
        switch (kind) {
            case 4: {
                TmpExerciseDao tmpExerciseDao = (TmpExerciseDao) dao;
                // argument may be one DTO or a list of them; insert tells the two apart.
                insert(tmpExerciseDao.database, tmpExerciseDao.insertAdapter, argument);
                return null;
            }
            case 5:
                return readTmpExercises(((TmpExerciseDao) dao).database);
            case 6: {
                FlashcardDaoImpl flashcardDao = (FlashcardDaoImpl) dao;
                insert(flashcardDao.database, flashcardDao.insertAdapter, argument);
                return null;
            }
            case 7:
                return readFlashcardDecks(((ExerciseSetRepository) dao).database);
            case 8:
                return readFlashcards(((FlashcardDaoImpl) dao).database);
            case 9: {
                ExerciseSetRepository deckDao = (ExerciseSetRepository) dao;
                insert(deckDao.database, deckDao.adapter, argument);
                return null;
            }
            // Kinds outside 4 to 9 are rejected.
            default:
                throw new IllegalArgumentException("Unknown query kind " + kind);
        }
    }

    /** A list argument is stored row by row, anything else as one row, in one transaction. */
    private static void insert(RoomDatabase database, EntityInsertAdapter adapter, Object rows) {
        // Room throws here if a coroutine-based transaction is in progress, since a blocking
        // transaction must not be opened inside one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Example: a list of three TmpExerciseDto takes the Iterable branch. Either all three
            // rows go in, or, if one insert throws, none do, because the transaction ends without
            // being marked successful.
            if (rows instanceof Iterable) {
                adapter.insert((Iterable<?>) rows);
            } else {
                adapter.insert(rows);
            }
            // Marked successful only after all rows were written; endTransaction then commits, and
            // otherwise it rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private List<TmpExerciseDto> readTmpExercises(RoomDatabase database) {
        // The cursor is not copied into memory, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(database, (RoomSQLiteQuery) argument, false, null);
        try {
            // The query must select id and exercise, or getColumnIndexOrThrow throws before any
            // row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int exerciseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercise");
            List<TmpExerciseDto> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The exercise text is taken as stored, with no conversion.
                result.add(new TmpExerciseDto(UUIDUtil.convertByteToUUID(cursor.getBlob(idIndex)), cursor.getString(exerciseIndex)));
            }
            return result;
        } finally {
            // Closes the cursor and hands the query back to Room's pool, even when reading fails.
            cursor.close();
            ((RoomSQLiteQuery) argument).release();
        }
    }

    private List<FlashcardDto> readFlashcards(RoomDatabase database) {
        Cursor cursor = DBUtil.query(database, (RoomSQLiteQuery) argument, false, null);
        try {
            // The query must return all ten columns below, or getColumnIndexOrThrow throws before
            // any row is read.
            int flashcardIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flashcardId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int deckIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flashcardDeckId");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int inLangSymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inLangSymbol");
            int outLangSymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outLangSymbol");
            int itemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "items");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            List<FlashcardDto> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Items are JSON text turned back into a List of FlashcardItem through the type
                // token.
                List<FlashcardItem> items = ConverterHolder.fromJson(stringOrNull(cursor, itemsIndex), FLASHCARD_ITEMS);
                // ownerId and level are nullable: a NULL column gives null instead of a UUID or an
                // enum.
                UUID ownerId = cursor.isNull(ownerIdIndex) ? null : UUIDUtil.convertByteToUUID(cursor.getBlob(ownerIdIndex));
                // A stored name that matches no LanguageLevel constant makes valueOf throw
                // IllegalArgumentException, which fails the whole read.
                LanguageLevel level = cursor.isNull(levelIndex) ? null : LanguageLevel.valueOf(cursor.getString(levelIndex));
                // The three ids are read from their blob columns in the order flashcardId, id,
                // flashcardDeckId.
                result.add(new FlashcardDto(
                        UUIDUtil.convertByteToUUID(cursor.getBlob(flashcardIdIndex)),
                        UUIDUtil.convertByteToUUID(cursor.getBlob(idIndex)),
                        UUIDUtil.convertByteToUUID(cursor.getBlob(deckIdIndex)),
                        requireDate(cursor, createdAtIndex),
                        requireDate(cursor, updatedAtIndex),
                        cursor.getString(inLangSymbolIndex),
                        cursor.getString(outLangSymbolIndex),
                        items,
                        ownerId,
                        level));
            }
            return result;
        } finally {
            cursor.close();
            ((RoomSQLiteQuery) argument).release();
        }
    }

    private List<FlashcardDeckDto> readFlashcardDecks(RoomDatabase database) {
        Cursor cursor = DBUtil.query(database, (RoomSQLiteQuery) argument, false, null);
        try {
            // The query must return all fourteen deck columns below, or the read throws before
            // mapping any row.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int inLangNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inLangName");
            int outLangNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outLangName");
            int imageUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUri");
            int inLangSymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inLangSymbol");
            int langCompositeKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langCompositeKey");
            int outLangSymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outLangSymbol");
            int itemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "items");
            int emojiCodesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emojiCodes");
            int inLangLocaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inLangLocale");
            int outLangLocaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "outLangLocale");
            List<FlashcardDeckDto> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // items and emojiCodes are JSON text rebuilt as typed lists through the type
                // tokens; a NULL column reaches the converter as null.
                List<Flashcard> items = ConverterHolder.fromJson(stringOrNull(cursor, itemsIndex), FLASHCARDS);
                List<Integer> emojiCodes = ConverterHolder.fromJson(stringOrNull(cursor, emojiCodesIndex), EMOJI_CODES);
                // key, inLangName, imageUri and both locales go through stringOrNull, so a NULL
                // there stays null; the other text columns are read with getString directly.
                result.add(new FlashcardDeckDto(
                        UUIDUtil.convertByteToUUID(cursor.getBlob(idIndex)),
                        stringOrNull(cursor, keyIndex),
                        requireDate(cursor, createdAtIndex),
                        requireDate(cursor, updatedAtIndex),
                        stringOrNull(cursor, inLangNameIndex),
                        cursor.getString(outLangNameIndex),
                        stringOrNull(cursor, imageUriIndex),
                        cursor.getString(inLangSymbolIndex),
                        cursor.getString(langCompositeKeyIndex),
                        cursor.getString(outLangSymbolIndex),
                        items,
                        emojiCodes,
                        stringOrNull(cursor, inLangLocaleIndex),
                        stringOrNull(cursor, outLangLocaleIndex)));
            }
            return result;
        } finally {
            cursor.close();
            ((RoomSQLiteQuery) argument).release();
        }
    }

    private static String stringOrNull(Cursor cursor, int index) {
        // Returns null for a NULL column and the stored text otherwise; JSON and date columns pass
        // through it before conversion.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** The date columns are NOT NULL in the entities, so a NULL there fails like Room would. */
    private static Date requireDate(Cursor cursor, int index) {
        // Dates are stored as text and rebuilt by the converter; a NULL column reaches it as null,
        // and a null result throws.
        Date date = ConverterHolder.fromJson(stringOrNull(cursor, index), Date.class);
        if (date == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        return date;
    }
}
