package app.database.migration

import q4.b_2
import u4.a_2

class LinkInfoDisplayUrlMigration(startVersion: Int, endVersion: Int) : b_2(startVersion, endVersion) {

    override fun a(database: a_2) {
        // Existing rows get an empty string, and the column still accepts null.
        database.D("ALTER TABLE `link_info` ADD COLUMN `displayUrl` TEXT DEFAULT '';")
    }
}
