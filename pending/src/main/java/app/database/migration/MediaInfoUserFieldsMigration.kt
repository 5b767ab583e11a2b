package app.database.migration

import q4.b_2
import u4.a_2

class MediaInfoUserFieldsMigration(startVersion: Int, endVersion: Int) : b_2(startVersion, endVersion) {

    override fun a(database: a_2) {
        database.D("ALTER TABLE `media_info` ADD COLUMN `userId` TEXT DEFAULT '';")
        database.D("ALTER TABLE `media_info` ADD COLUMN `fullName` TEXT DEFAULT '';")
        // NOT NULL requires a default so that SQLite can fill existing rows. The two text columns
        // stay nullable.
        database.D("ALTER TABLE `media_info` ADD COLUMN `takenAtTimestampInSeconds` INTEGER NOT NULL DEFAULT 0;")
    }
}
