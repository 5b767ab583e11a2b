/*
 * Adds a nullable displayUrl text column to link_info for the caller's version step.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LinkInfoDisplayUrlMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows receive the empty-string default, not null.
        database.execSQL("ALTER TABLE `link_info` ADD COLUMN `displayUrl` TEXT DEFAULT '';")
    }
}
