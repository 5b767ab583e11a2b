package app.account2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddIsDeleteColumnMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Accounts that existed before this migration read as not deleted.
        database.execSQL("ALTER TABLE `user_account` ADD COLUMN `isDelete` INTEGER NOT NULL DEFAULT 0")
    }
}
