package app.database.migration

import q4.b_2
import u4.a_2

class MediaInfoFromMigration(startVersion: Int, endVersion: Int) : b_2(startVersion, endVersion) {

    override fun a(database: a_2) {
        // `from` is an SQL keyword, so the backticks around it are required.
        database.D("ALTER TABLE `media_info` ADD COLUMN `from` INTEGER NOT NULL DEFAULT 0;")
    }
}
