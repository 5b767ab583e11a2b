/*
 * Room database that exposes the account DAO, with a volatile slot that holds one shared instance.
 */
package selnevia.instagram.video.downloader.photo.account.bean

import app.account2.UserAccountDao
import androidx.room.RoomDatabase

abstract class UserAccountDatabase : RoomDatabase() {
    abstract fun userDao(): UserAccountDao

    companion object {
        @Volatile
        var instance: UserAccountDatabase? = null
    }
}
