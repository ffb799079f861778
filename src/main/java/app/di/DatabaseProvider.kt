/*
 * Builds the Room AppDatabase on the Android context held by the scope, under a fixed file name.
 */
package app.di

import androidx.room.Room
import com.solvedor.android.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Upgrades with no migration path drop and recreate the tables, losing stored data, instead of
 * throwing.
 */
val DatabaseProvider: Function2<Scope, ParametersHolder, AppDatabase>
    get() =
        { scope, _ ->
            Room
                .databaseBuilder(scope.androidContext(), AppDatabase::class.java, "lexivo")
                .addMigrations(BadgesRepository.migration)
                .addCallback(DatabaseCallback())
                .fallbackToDestructiveMigration()
                .build()
        }
