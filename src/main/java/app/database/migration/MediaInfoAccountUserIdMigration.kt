/*
 * Adds a nullable accountUserId text column to media_info for the caller's version step.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MediaInfoAccountUserIdMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows receive the empty-string default, not null.
        database.execSQL("ALTER TABLE `media_info` ADD COLUMN `accountUserId` TEXT  DEFAULT '';")
    }
}
