/*
 * Reads submitted lesson rows into SubmittedLessonsDto objects when the Single built around it is
 * subscribed. Each row's lesson and exercises columns hold text that ConverterHolder turns back
 * into objects. A row whose text gives no object aborts the whole read.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import com.google.gson.reflect.TypeToken;
import com.solvedor.android.data.database.exercise.SubmittedLessonsDto;
import com.solvedor.android.data.model.SubmittedExerciseResult;
import com.solvedor.android.data.model.SubmittedLesson;

import converter.ConverterHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room query body run through RxRoom.createSingle. Kind 3 reads table_submitted_lessons through a
 * SubmittedLessonsDao into SubmittedLessonsDto rows; it is the only kind the app builds.
 */
public final class DaoQueryCallable implements Callable<Object> {
    /**
     * The TypeToken keeps the element type, so the converter rebuilds a List of
     * SubmittedExerciseResult rather than a raw list.
     */
    private static final Type EXERCISES = new TypeToken<List<SubmittedExerciseResult>>() {}.getType();

    public final int kind;
    public final Object dao;
    public final RoomSQLiteQuery query;

    public DaoQueryCallable(int kind, Object dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // Any other kind fails at once, before the dao is cast to a class it may not be.
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown query kind " + kind);
        }
        SubmittedLessonsDao lessonsDao = (SubmittedLessonsDao) dao;
        Cursor cursor = DBUtil.query(lessonsDao.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws if the query does not select the column, so the query
            // must return id, lesson and exercises.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int lessonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson");
            int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
            // Sized from the row count so the list does not grow while it fills.
            List<SubmittedLessonsDto> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                UUID id = UUIDUtil.convertByteToUUID(cursor.getBlob(idIndex));
                // A NULL column is passed on as null, and a null result stops the read with the
                // exception below.
                SubmittedLesson lesson = ConverterHolder.fromJson(cursor.isNull(lessonIndex) ? null : cursor.getString(lessonIndex), SubmittedLesson.class);
                if (lesson == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.solvedor.android.data.model.SubmittedLesson', but it was NULL.");
                }
                List<SubmittedExerciseResult> exercises = ConverterHolder.fromJson(cursor.isNull(exercisesIndex) ? null : cursor.getString(exercisesIndex), EXERCISES);
                if (exercises == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.solvedor.android.data.model.SubmittedExerciseResult>', but it was NULL.");
                }
                result.add(new SubmittedLessonsDto(id, lesson, exercises));
            }
            return result;
        } finally {
            // The cursor is closed whether the read ends normally or throws.
            cursor.close();
        }
    }
}
