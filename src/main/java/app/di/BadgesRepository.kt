package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The database's badge storage: version 3 adds the tables of a guest's earned badges and
 * recorded metrics.
 */
object BadgesRepository {
    val migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `table_earned_badge` (`id` BLOB NOT NULL, `badge` TEXT NOT NULL, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `table_recorded_metric` (`name` TEXT NOT NULL, `is_daily_streak` INTEGER NOT NULL, `is_percentage` INTEGER NOT NULL, `time_interval` INTEGER, `value` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`name`))")
        }
    }
}
