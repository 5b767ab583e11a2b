package app.database.migration

import q4.b_2
import u4.a_2

class LinkInfoAudioUriMigration(startVersion: Int, endVersion: Int) : b_2(startVersion, endVersion) {

    override fun a(database: a_2) {
        // Rows that existed before this migration read as an empty string, not null.
        database.D("ALTER TABLE `link_info` ADD COLUMN `audioUri` TEXT DEFAULT '';")
    }
}
