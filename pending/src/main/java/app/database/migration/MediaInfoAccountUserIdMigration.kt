package app.database.migration

import q4.b_2
import u4.a_2

class MediaInfoAccountUserIdMigration(startVersion: Int, endVersion: Int) : b_2(startVersion, endVersion) {

    override fun a(database: a_2) {
        // This is a nullable text column, and older rows get an empty string.
        database.D("ALTER TABLE `media_info` ADD COLUMN `accountUserId` TEXT  DEFAULT '';")
    }
}
