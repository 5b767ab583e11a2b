package app.embed

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.soldedex.LatchCountDownAction

/**
 * Holds defaults. Behaviour changes only when a subclass is assigned to instance.
 */
open class EmbedConfig {
    // Defaults; a subclass assigned to [instance] may override them.
    open val isEmbedAllowed: Boolean get() = false
    open val isVerbose: Boolean get() = false
    open val isOfflineMode: Boolean get() = false
    open val isRetryEnabled: Boolean get() = false
    open val isCacheEnabled: Boolean get() = false
    open val isDebugEnabled: Boolean get() = false
    open val isTracing: Boolean get() = false

    open val delayMillis: Long get() = 0L
    open val version: String? get() = null
    open val cookie2: String? get() = null
    open val sessionId: String? get() = null
    open val proxyHost: String? get() = null
    open val timeoutSeconds: Long get() = 30L
    open val token: String? get() = null
    open val accountId: String? get() = null
    open val region: String get() = "us-central1"

    /**
     * Each read builds a new collection, so changes made through these getters are not kept.
     */
    open val headers: LinkedHashMap<String, String> get() = LinkedHashMap()
    open val tags: LinkedHashSet<String> get() = LinkedHashSet()
    open val prefix: String get() = ""
    open val suffix: String get() = ""
    open val label: String get() = ""
    open val appName: String? get() = null
    /** Whether parses run with a logged-in session, i.e. a session id is set. */
    open val isLoggedIn: Boolean get() = sessionId != null
    /** Failure codes after which a parse is tried again by the next means. */
    open val retryCodes: Set<Int> get() = emptySet()
    /** "start,end" in ms, the random pause between two web parses; empty keeps 1500 to 3000. */
    open val parsePause: String get() = ""

    open fun resolveUsername(username: String): String? = null
    open fun onStart() {}
    /**
     * The default runs the action at once on the calling thread.
     */
    open fun run(action: LatchCountDownAction) { action.invoke() }

    companion object {
        @JvmField
        var eventSink: ((Context, String?, Bundle?) -> Unit)? = null
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var application: Application

        @JvmField
        var instance: EmbedConfig = EmbedConfig()

        /** The installed config, under the name the parse helpers read it by. */
        @JvmStatic
        val provider: EmbedConfig get() = instance

        /** The installed config, under the name the parse worker reads it by. */
        @JvmStatic
        val config: EmbedConfig get() = instance
    }

    object EventReporter {
        @JvmStatic
        fun sendEvent(application: Application?, id: String?, data: Bundle?) {
            // Events are dropped when either the application or eventSink is null.
            if (application != null) {
                EmbedConfig.eventSink?.invoke(application, id, data)
            }
        }

        @JvmStatic
        fun reportDuration(appl: Application?, id: String?, startTimestamp: Long, data: Bundle?) {
            val data = data ?: Bundle()
            // startTimestamp must come from elapsedRealtime. The duration is cut to whole seconds,
            // e.g. 2500 ms gives "2s", and a passed bundle is changed in place.
            val duration = SystemClock.elapsedRealtime() - startTimestamp
            data.putString("reason", "${duration / 1000}s")
            sendEvent(appl, id, data)
        }
    }
}
