package app.di

import androidx.room.Room
import com.solvedor.android.AppDatabase
import hd.a_2
import kd.e
import p8.b_2

/**
 * Renaming lexivo opens a different database file; version changes without a matching migration
 * drop all stored data.
 */
val DatabaseProvider: Function2<e, a_2, AppDatabase>
    get() =
        { scope, _ ->
            Room
                .databaseBuilder(b_2.a(scope), AppDatabase::class.java, "lexivo")
                .addMigrations(BadgesRepository.migration)
                .addCallback(DatabaseCallback())
                .fallbackToDestructiveMigration()
                .build()
        }
