/*
 * Declares a Room database with two DAOs and builds one process-wide instance on first request,
 * stored in the file "media_info_db2". The builder registers five migrations that upgrade the
 * schema one version at a time, from 1 to 6. It also allows queries on the main thread.
 */
package com.synerix.android.downloads.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.InfoDao
import dao.MediaInfoDao
import app.database.migration.LinkInfoAudioUriMigration
import app.database.migration.LinkInfoDisplayUrlMigration
import app.database.migration.MediaInfoAccountUserIdMigration
import app.database.migration.MediaInfoFromMigration
import app.database.migration.MediaInfoUserFieldsMigration

abstract class MediaInfoDatabase2 : RoomDatabase() {
    abstract fun mediaInfoDao(): MediaInfoDao
    abstract fun infoDao(): InfoDao

    companion object {

        @Volatile
        private var instance: MediaInfoDatabase2? = null

        /**
         * Double-checked locking: the first check skips the lock once built, and the second stops
         * two waiting threads from building twice. The application context keeps the database from
         * holding an activity.
         */
        fun getInstance(context: Context): MediaInfoDatabase2 {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            MediaInfoDatabase2::class.java, "media_info_db2"
                        ).apply {
                            addCallback(DatabaseCallback())
                            // Each migration covers one version step, and Room chains them; a
                            // version 3 database goes through 3→4, 4→5 and 5→6.
                            addMigrations(
                                MediaInfoUserFieldsMigration(1, 2),
                                LinkInfoDisplayUrlMigration(2, 3),
                                LinkInfoAudioUriMigration(3, 4),
                                MediaInfoFromMigration(4, 5),
                                MediaInfoAccountUserIdMigration(5, 6)
                            ).allowMainThreadQueries()
                        }.build()
                    }
                }
            }
            // Non-null here, because the block above assigns it when it is missing.
            return instance!!
        }
    }

    /**
     * Overrides nothing, so the default Callback hooks apply.
     */
    class DatabaseCallback : Callback()
}
