/*
 * Adds a required integer column named from to media_info for the caller's version step.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MediaInfoFromMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Backticks are needed because from is an SQL keyword, and NOT NULL needs the default of
        // 0.
        database.execSQL("ALTER TABLE `media_info` ADD COLUMN `from` INTEGER NOT NULL DEFAULT 0;")
    }
}
