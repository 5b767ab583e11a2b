/*
 * Room database callback with no overrides, so every hook keeps the base default behavior.
 */
package selnevia.instagram.video.downloader.photo.account.bean

import androidx.room.RoomDatabase

internal class UserAccountCallback : RoomDatabase.Callback() {

}
