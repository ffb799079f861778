/*
 * Binds one Room entity per row into INSERT OR REPLACE statements for seven tables, with kind
 * choosing the table in both createQuery and bind. Room's insertion adapter takes the SQL from
 * createQuery and calls bind once per entity, so each bind branch must fill the matching query's
 * placeholders in the same order. UUIDs become byte blobs, booleans 0 or 1, and dates, lists and
 * nested objects JSON text via ConverterHolder, while nullable fields become SQL NULL. Because of
 * OR REPLACE, a row whose key already exists is replaced instead of making the insert fail.
 */
package app.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.ExerciseSetRepository;
import app.data.FlashcardDaoImpl;
import app.primitive.RecordedMetricDaoImpl;

import com.solvedor.android.data.database.exercise.SubmittedExercisesDto;
import com.solvedor.android.data.database.exercise.SubmittedLessonsDto;
import com.solvedor.android.data.database.exercise.TmpExerciseDto;
import com.solvedor.android.data.database.flashcard.FlashcardDeckDto;
import com.solvedor.android.data.database.flashcard.FlashcardDto;
import com.solvedor.android.data.database.gamification.EarnedBadgeDto;
import com.solvedor.android.data.database.gamification.RecordedMetricDto;
import com.solvedor.android.data.model.Flashcard;
import com.solvedor.android.data.model.FlashcardItem;
import com.solvedor.android.data.model.LanguageLevel;
import com.solvedor.android.data.model.SubmittedExerciseResult;
import com.solvedor.android.data.model.SubmittedExerciseSet;
import com.solvedor.android.data.model.SubmittedLesson;

import converter.ConverterHolder;
import converter.TypeConverters;

import java.util.Date;
import java.util.List;

public final class EntityInsertAdapter
extends EntityInsertionAdapter {
    // Selects the table (and entity type) this adapter writes.
    public final int kind;
    // Owner that holds the type converters used while binding.
    public final Object dependency;

    /**
     * The dependency must match kind. Kind 0 expects SubmittedExercisesDaoImpl, 1 SubmittedLessonsDao,
     * 3 FlashcardDaoImpl, 4 ExerciseSetRepository and any other value RecordedMetricDaoImpl. A
     * mismatch throws ClassCastException during bind. Kinds 2 and 5 never read it.
     */
    public EntityInsertAdapter(Object object, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dependency = object;
    }

    @Override
    public final String createQuery() {
        // Each string's placeholders match bind's branch for the same kind: three for kinds 0 and
        // 1, two for 2 and 5, ten for 3, fourteen for 4 and six for the metric table, which also
        // serves any kind outside 0 to 5.
        switch (this.kind) {
            case 0: {
                return "INSERT OR REPLACE INTO `table_submitted_exercises` (`id`,`exercises_set`,`exercises`) VALUES (?,?,?)";
            }
            case 1: {
                return "INSERT OR REPLACE INTO `table_submitted_lessons` (`id`,`lesson`,`exercises`) VALUES (?,?,?)";
            }
            case 2: {
                return "INSERT OR REPLACE INTO `table_tmp_exercise` (`id`,`exercise`) VALUES (?,?)";
            }
            case 3: {
                return "INSERT OR REPLACE INTO `table_flashcard` (`flashcardId`,`id`,`flashcardDeckId`,`createdAt`,`updatedAt`,`inLangSymbol`,`outLangSymbol`,`items`,`ownerId`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            case 4: {
                return "INSERT OR REPLACE INTO `table_flashcard_deck` (`id`,`key`,`createdAt`,`updatedAt`,`inLangName`,`outLangName`,`imageUri`,`inLangSymbol`,`langCompositeKey`,`outLangSymbol`,`items`,`emojiCodes`,`inLangLocale`,`outLangLocale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            case 5: {
                return "INSERT OR REPLACE INTO `table_earned_badge` (`id`,`badge`) VALUES (?,?)";
            }
        }
        return "INSERT OR REPLACE INTO `table_recorded_metric` (`name`,`is_daily_streak`,`is_percentage`,`time_interval`,`value`,`updated_at`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // n holds a boolean in SQLite's integer form and is reused for both flag columns.
        int n;
        switch (this.kind) {
            // The default branch is written first but still matches only kinds outside 0 to 5, so
            // it pairs with the fallback metric query in createQuery.
            default: {
                RecordedMetricDto entity = (RecordedMetricDto)object;
                // Name, both flags and value are bound without null checks, so the name getter
                // must return a non-null string.
                statement.bindString(1, entity.getName());
                // true becomes 1 and false 0, so a daily-streak metric stores is_daily_streak = 1.
                n = entity.isDailyStreak() ? 1 : 0;
                statement.bindLong(2, n);
                n = entity.isPercentage() ? 1 : 0;
                statement.bindLong(3, n);
                // The interval is the only nullable number here; a value such as 7 is widened to
                // 7L.
                if (entity.getTimeInterval() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)entity.getTimeInterval().intValue());
                }
                statement.bindLong(5, entity.getValue());
                TypeConverters converter = (TypeConverters)((RecordedMetricDaoImpl)this.dependency).converters;
                Date date = entity.getUpdatedAt();
                // getClass() on the converter only forces a NullPointerException when the owner's
                // converter field is null; the conversion itself is the static
                // ConverterHolder.toJson.
                converter.getClass();
                object = ConverterHolder.toJson(date);
                // A null JSON result is stored as SQL NULL in updated_at and ends the bind.
                if (object == null) {
                    statement.bindNull(6);
                    return;
                }
                statement.bindString(6, (String)object);
                return;
            }
            case 1: {
                // Columns: the UUID id as a blob, then the lesson and its exercise results as JSON
                // text.
                SubmittedLessonsDto entity = (SubmittedLessonsDto)object;
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
                // The parameter variable is reused, first for the converter and then for the JSON
                // string, which works only because the entity is already held in entity.
                object = (TypeConverters)((SubmittedLessonsDao)this.dependency).converters;
                SubmittedLesson lesson = entity.getLesson();
                ((TypeConverters)object).getClass();
                // The lesson and exercises columns each take NULL when toJson gives null; the
                // second check also ends the bind.
                if ((object = ConverterHolder.toJson(lesson)) == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, (String)object);
                }
                object = (TypeConverters)((SubmittedLessonsDao)this.dependency).converters;
                List<SubmittedExerciseResult> exercises = entity.getExercises();
                ((TypeConverters)object).getClass();
                if ((object = ConverterHolder.toJson(exercises)) == null) {
                    statement.bindNull(3);
                    return;
                }
                statement.bindString(3, (String)object);
                return;
            }
            case 0: {
                // Same layout as kind 1, with the submitted exercise set in place of the lesson;
                // the converters come from the kind-0 dependency.
                SubmittedExercisesDto entity = (SubmittedExercisesDto)object;
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
                object = (TypeConverters)((SubmittedExercisesDaoImpl)this.dependency).converters;
                SubmittedExerciseSet submittedExerciseSet = entity.getSubmittedExerciseSet();
                ((TypeConverters)object).getClass();
                if ((object = ConverterHolder.toJson(submittedExerciseSet)) == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, (String)object);
                }
                object = (TypeConverters)((SubmittedExercisesDaoImpl)this.dependency).converters;
                List<SubmittedExerciseResult> exercises = entity.getExercises();
                ((TypeConverters)object).getClass();
                if ((object = ConverterHolder.toJson(exercises)) == null) {
                    statement.bindNull(3);
                    return;
                }
                statement.bindString(3, (String)object);
                return;
            }
            case 5: {
                // The badge column is a plain non-null string, so this branch needs neither a
                // converter nor the dependency.
                EarnedBadgeDto entity = (EarnedBadgeDto)object;
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
                statement.bindString(2, entity.getEarnedBadge());
                return;
            }
            case 4: {
                // Fourteen columns in the query's order. key, inLangName, imageUri and both
                // locales may be null, while outLangName, the two symbols and langCompositeKey are
                // bound without checks.
                FlashcardDeckDto entity = (FlashcardDeckDto)object;
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
                if (entity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKey());
                }
                // On this owner the field is converter, not converters as on the other
                // dependencies.
                object = (TypeConverters)((ExerciseSetRepository)this.dependency).converter;
                // createdAt and updatedAt are each stored as JSON text, or as NULL when the
                // conversion gives null.
                Date date = entity.getCreatedAt();
                ((TypeConverters)object).getClass();
                object = ConverterHolder.toJson(date);
                if (object == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, (String)object);
                }
                object = (TypeConverters)((ExerciseSetRepository)this.dependency).converter;
                date = entity.getUpdatedAt();
                ((TypeConverters)object).getClass();
                object = ConverterHolder.toJson(date);
                if (object == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, (String)object);
                }
                if (entity.getInLangName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getInLangName());
                }
                statement.bindString(6, entity.getOutLangName());
                if (entity.getImageUri() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImageUri());
                }
                statement.bindString(8, entity.getInLangSymbol());
                statement.bindString(9, entity.getLangCompositeKey());
                statement.bindString(10, entity.getOutLangSymbol());
                object = (TypeConverters)((ExerciseSetRepository)this.dependency).converter;
                // The flashcard list and the emoji code list go into columns 11 and 12 as JSON
                // text.
                List<Flashcard> items = entity.getItems();
                ((TypeConverters)object).getClass();
                if ((object = ConverterHolder.toJson(items)) == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, (String)object);
                }
                object = (TypeConverters)((ExerciseSetRepository)this.dependency).converter;
                List<Integer> emojiCodes = entity.getEmojiCodes();
                ((TypeConverters)object).getClass();
                if ((object = ConverterHolder.toJson(emojiCodes)) == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, (String)object);
                }
                if (entity.getInLangLocale() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getInLangLocale());
                }
                if (entity.getOutLangLocale() == null) {
                    statement.bindNull(14);
                    return;
                }
                statement.bindString(14, entity.getOutLangLocale());
                return;
            }
            case 3: {
                // flashcardId, id and the deck id are required UUIDs stored as blobs in columns 1
                // to 3; only ownerId below may be NULL.
                FlashcardDto entity = (FlashcardDto)object;
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getFlashcardId()));
                statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getId()));
                statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getFlashcardDeckId()));
                object = (TypeConverters)((FlashcardDaoImpl)this.dependency).converters;
                Date date = entity.getCreatedAt();
                ((TypeConverters)object).getClass();
                object = ConverterHolder.toJson(date);
                if (object == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, (String)object);
                }
                object = (TypeConverters)((FlashcardDaoImpl)this.dependency).converters;
                date = entity.getUpdatedAt();
                ((TypeConverters)object).getClass();
                object = ConverterHolder.toJson(date);
                if (object == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, (String)object);
                }
                // Both symbols are required strings and are not checked for null.
                statement.bindString(6, entity.getInLangSymbol());
                statement.bindString(7, entity.getOutLangSymbol());
                object = (TypeConverters)((FlashcardDaoImpl)this.dependency).converters;
                List<FlashcardItem> items = entity.getItems();
                ((TypeConverters)object).getClass();
                if ((object = ConverterHolder.toJson(items)) == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, (String)object);
                }
                if (entity.getOwnerId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindBlob(9, UUIDUtil.convertUUIDToByte(entity.getOwnerId()));
                }
                // A null level stores NULL; otherwise the constant is written under its own name,
                // so INTERMEDIATE is stored as "INTERMEDIATE".
                if (entity.getLanguageLevel() == null) {
                    statement.bindNull(10);
                    return;
                }
                LanguageLevel languageLevel = entity.getLanguageLevel();
                switch (languageLevel) {
                    // Reached only by a LanguageLevel constant that has no case below, which
                    // aborts the bind with IllegalArgumentException before column 10 is set.
                    default: {
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + languageLevel);
                    }
                    case NATIVE: {
                        object = "NATIVE";
                        break;
                    }
                    case PROFICIENT: {
                        object = "PROFICIENT";
                        break;
                    }
                    case ADVANCED: {
                        object = "ADVANCED";
                        break;
                    }
                    case UPPER_INTERMEDIATE: {
                        object = "UPPER_INTERMEDIATE";
                        break;
                    }
                    case INTERMEDIATE: {
                        object = "INTERMEDIATE";
                        break;
                    }
                    case ELEMENTARY: {
                        object = "ELEMENTARY";
                        break;
                    }
                    // The last case needs no break because the switch ends right after it.
                    case BEGINNER: {
                        object = "BEGINNER";
                    }
                }
                statement.bindString(10, (String)object);
                return;
            }
            // Kind 2 has no body inside the switch and falls through to the binding that follows
            // it.
            case 2: 
        }
        // Binds the temporary exercise: its UUID as a blob and the exercise text unconverted.
        TmpExerciseDto entity = (TmpExerciseDto)object;
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindString(2, entity.getExercise());
    }
}
