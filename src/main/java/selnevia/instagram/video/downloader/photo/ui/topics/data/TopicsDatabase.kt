/*
 * Builds a single Room database named topics_db that exposes two stores and shares it across the
 * process. Callers use getInstance, which creates the database on first use under double-checked
 * locking and then returns the shared instance.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import topicsdata.TopicSubTypeStore
import topicsdata.TopicTypeStore

abstract class TopicsDatabase : RoomDatabase() {

	abstract fun topicsDao(): TopicSubTypeStore

	abstract fun topicDataDao(): TopicTypeStore

	companion object {

		@Volatile
		var instance: TopicsDatabase? = null
			private set

		fun getInstance(context: Context): TopicsDatabase {
			createDatabase(context)
			return instance!!
		}

		/**
		 * init
		 */
		fun createDatabase(context: Context) {
			if (instance != null) {
				return//已经初始化过了
			}
			synchronized(this) {
				// This is checked again under the lock, so two threads that both passed the
				// unlocked check still build only one database.
				if (instance == null) {
					instance = Room.databaseBuilder(context.applicationContext, TopicsDatabase::class.java, "topics_db")
							.addCallback(DatabaseCallback())
							.allowMainThreadQueries()
							.build()
				}
			}
		}

		class DatabaseCallback : RoomDatabase.Callback()
	}

}
