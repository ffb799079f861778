/*
 * A Room database callback whose destructive-migration hook only calls the base implementation.
 */
package app.di

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

internal class DatabaseCallback(
) : RoomDatabase.Callback() {
    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        super.onDestructiveMigration(db)
    }
}
