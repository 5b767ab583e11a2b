/*
 * A single holder that builds each config object lazily from one shared application context, at
 * most once per process.
 */
package config2

import android.content.Context

object ServiceLocator {

    /**
     * This must be assigned before any holder is first read; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * instance.
     */
    private val downloadCounterHolder = lazy { DownloadCounter(appContext) }
    private val visitedUserRepoHolder = lazy { VisitedUserRepo(appContext) }
    /**
     * The Lazy itself is public, so callers read .value to get the state.
     */
    val visitHomeStateHolder = lazy { VisitHomeState(appContext) }
    private val notificationCheckerHolder = lazy { NotificationFlagSetter(appContext) }


    fun getDownloadCounter(): DownloadCounter {
        return downloadCounterHolder.value
    }

    fun getVisitedUserRepo(): VisitedUserRepo {
        return visitedUserRepoHolder.value
    }
}
