/*
 * Room migration from schema 1 to 2 that adds a nullable TEXT column named key to
 * table_flashcard_deck, leaving existing rows with NULL there.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `table_flashcard_deck` ADD COLUMN `key` TEXT")
    }
}
