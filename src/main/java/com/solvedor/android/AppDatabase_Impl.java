/*
 * Implements the Room database over seven tables. It builds the open helper, registers the tables
 * with the invalidation tracker, wipes them on request and hands out seven lazily created DAOs.
 * Each DAO getter uses double-checked locking on a volatile field, synchronized on this instance,
 * so concurrent first calls still yield one DAO holding a reference back to this database. The
 * table names repeat in clearAllTables and createInvalidationTracker, and the DAO classes repeat
 * in getRequiredTypeConverters, so adding a table means updating all of them plus a getter.
 */
package com.solvedor.android;

import app.data.FlashcardDaoImpl;
import app.data.ExerciseSetRepository;
import app.data.local.DeleteQueryStatement;
import app.data.local.EntityInsertAdapter;
import app.data.local.SubmittedLessonsDao;
import app.data.local.TmpExerciseDao;
import app.data.local.SubmittedExercisesDaoImpl;
import app.primitive.EarnedBadgeDao;
import app.primitive.RecordedMetricDaoImpl;
import app.ui.actions.SchemaCallback;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import converter.ConverterHolder;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile ExerciseSetRepository flashcardDeckDao;
    public volatile FlashcardDaoImpl badgeDao;
    public volatile SubmittedExercisesDaoImpl exerciseDao;
    public volatile SubmittedLessonsDao lessonDao;
    public volatile EarnedBadgeDao submissionDao;
    public volatile TmpExerciseDao tmpExerciseDao;
    public volatile RecordedMetricDaoImpl metricDao;

    // Static accessors for the inherited callback list and database.
    public static List getCallbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbackList(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List getRegisteredCallbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed, since
        // the deletes and VACUUM below can block.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // The seven deletes share one transaction, so if any statement throws before
            // setTransactionSuccessful, none of the deletions are committed.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `table_flashcard_deck`");
            writableDatabase.execSQL("DELETE FROM `table_submitted_lessons`");
            writableDatabase.execSQL("DELETE FROM `table_submitted_exercises`");
            writableDatabase.execSQL("DELETE FROM `table_flashcard`");
            writableDatabase.execSQL("DELETE FROM `table_tmp_exercise`");
            writableDatabase.execSQL("DELETE FROM `table_earned_badge`");
            writableDatabase.execSQL("DELETE FROM `table_recorded_metric`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file and VACUUM then compacts it. VACUUM is skipped while an outer transaction is
            // still open, because SQLite refuses to vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked. Changes to the seven
        // named tables are what notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "table_flashcard_deck", "table_submitted_lessons", "table_submitted_exercises", "table_flashcard", "table_tmp_exercise", "table_earned_badge", "table_recorded_metric");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // SchemaCallback receives this database. The two hash strings are the schema identity Room
        // checks against the database file when opening it.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new SchemaCallback(this), "aa97b213b93f3d1259c6aaf317982896", "08596a6ce393718723d98caaa57ec891");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final FlashcardDaoImpl flashcardDao() {
        // The unsynchronized read is the fast path once the DAO exists, and volatile makes the
        // stored DAO visible across threads. The field named badgeDao holds the FlashcardDaoImpl.
        if (badgeDao != null) {
            return badgeDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and taking the lock.
            if (badgeDao == null) {
                FlashcardDaoImpl flashcardDaoImpl = new FlashcardDaoImpl();
                flashcardDaoImpl.converters = new ConverterHolder(0);
                flashcardDaoImpl.database = this;
                flashcardDaoImpl.insertAdapter = new EntityInsertAdapter(flashcardDaoImpl, this, 3);
                flashcardDaoImpl.deleteStatement = new DeleteQueryStatement(flashcardDaoImpl, this, 1);
                // Assigning the field last keeps the fast path from returning a DAO whose
                // converter, adapter or statement is still unset.
                badgeDao = flashcardDaoImpl;
            }
        }
        return badgeDao;
    }

    @Override
    public final EarnedBadgeDao earnedBadgeDao() {
        // Same double-checked pattern as flashcardDao, with integers 5 and 3.
        if (submissionDao != null) {
            return submissionDao;
        }
        synchronized (this) {
            if (submissionDao == null) {
                EarnedBadgeDao earnedBadgeDao = new EarnedBadgeDao();
                earnedBadgeDao.database = this;
                earnedBadgeDao.insertAdapter = new EntityInsertAdapter(earnedBadgeDao, this, 5);
                earnedBadgeDao.deleteStatement = new DeleteQueryStatement(earnedBadgeDao, this, 3);
                submissionDao = earnedBadgeDao;
            }
        }
        return submissionDao;
    }

    @Override
    public final TmpExerciseDao tmpExerciseDao() {
        if (tmpExerciseDao != null) {
            return tmpExerciseDao;
        }
        synchronized (this) {
            if (tmpExerciseDao == null) {
                // TmpExerciseDao takes the database in its constructor and is stored directly,
                // with no further setup here.
                tmpExerciseDao = new TmpExerciseDao(this);
            }
        }
        return tmpExerciseDao;
    }

    @Override
    public final RecordedMetricDaoImpl recordedMetricDao() {
        if (metricDao != null) {
            return metricDao;
        }
        synchronized (this) {
            if (metricDao == null) {
                metricDao = new RecordedMetricDaoImpl(this);
            }
        }
        return metricDao;
    }

    @Override
    public final SubmittedExercisesDaoImpl submittedExercisesDao() {
        SubmittedExercisesDaoImpl submittedExercisesDao;
        if (exerciseDao != null) {
            return exerciseDao;
        }
        synchronized (this) {
            if (exerciseDao == null) {
                SubmittedExercisesDaoImpl dao = new SubmittedExercisesDaoImpl();
                dao.converters = new ConverterHolder(0);
                dao.database = this;
                // This DAO gets an insert adapter but no delete statement, unlike the flashcard,
                // earned-badge and deck DAOs.
                dao.insertAdapter = new EntityInsertAdapter(dao, this, 0);
                exerciseDao = dao;
            }
            // Reading the field into a local while still holding the lock returns whichever DAO
            // was stored, including one made by another thread.
            submittedExercisesDao = exerciseDao;
        }
        return submittedExercisesDao;
    }

    @Override
    public final ExerciseSetRepository flashcardDeckDao() {
        ExerciseSetRepository repository;
        if (flashcardDeckDao != null) {
            return flashcardDeckDao;
        }
        synchronized (this) {
            if (flashcardDeckDao == null) {
                ExerciseSetRepository exerciseSetRepository = new ExerciseSetRepository();
                exerciseSetRepository.converter = new ConverterHolder(0);
                exerciseSetRepository.database = this;
                // Deck wiring mirrors the flashcard DAO but passes 4 and 2; no other DAO here uses
                // that pair, so keep each pair with its own DAO when editing.
                exerciseSetRepository.adapter = new EntityInsertAdapter(exerciseSetRepository, this, 4);
                exerciseSetRepository.statement = new DeleteQueryStatement(exerciseSetRepository, this, 2);
                flashcardDeckDao = exerciseSetRepository;
            }
            repository = flashcardDeckDao;
        }
        return repository;
    }

    @Override
    public final SubmittedLessonsDao submittedLessonsDao() {
        if (lessonDao != null) {
            return lessonDao;
        }
        synchronized (this) {
            if (lessonDao == null) {
                lessonDao = new SubmittedLessonsDao(this);
            }
        }
        return lessonDao;
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // A fresh empty list: no automatic migrations are declared for this database.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Likewise empty, so no auto-migration spec classes need to be provided.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Each DAO class maps to an empty list, so none of them needs a type converter supplied by
        // the caller at build time.
        hashMap.put(ExerciseSetRepository.class, Collections.emptyList());
        hashMap.put(SubmittedLessonsDao.class, Collections.emptyList());
        hashMap.put(SubmittedExercisesDaoImpl.class, Collections.emptyList());
        hashMap.put(FlashcardDaoImpl.class, Collections.emptyList());
        hashMap.put(TmpExerciseDao.class, Collections.emptyList());
        hashMap.put(EarnedBadgeDao.class, Collections.emptyList());
        hashMap.put(RecordedMetricDaoImpl.class, Collections.emptyList());
        return hashMap;
    }
}
