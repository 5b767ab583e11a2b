/*
 * Adds the userId, fullName and takenAtTimestampInSeconds columns to media_info for the caller's
 * version step.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MediaInfoUserFieldsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite adds one column per ALTER TABLE, so this takes three statements.
        database.execSQL("ALTER TABLE `media_info` ADD COLUMN `userId` TEXT DEFAULT '';")
        database.execSQL("ALTER TABLE `media_info` ADD COLUMN `fullName` TEXT DEFAULT '';")
        // A NOT NULL column can only be added with a non-null default, so old rows get 0.
        database.execSQL("ALTER TABLE `media_info` ADD COLUMN `takenAtTimestampInSeconds` INTEGER NOT NULL DEFAULT 0;")
    }
}
