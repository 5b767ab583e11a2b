/*
 * Tracks how many reward uses remain and builds the dialogs that earn more. InstanceProvider
 * builds one shared manager lazily. It seeds the count from the saved preference, then from remote
 * config, then from a default of 6. consume lowers the count by one, down to 0, and grantReward
 * raises it by plusCount. Both save the new count and push true into rewardFlow so that observers
 * learn of the change. The companion's factory functions only build RewardDialog instances from
 * their arguments.
 */
package reward

import android.content.Context
import app.util4.LiveEvent
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger
import app.common.SpUtils
import app.config.RemoteConfig

class RewardManager {

    /**
     * The value carries no count; true only signals that rewardCount changed and was saved.
     */
    var rewardFlow: LiveEvent<Boolean> = LiveEvent()
    /**
     * Starts at initCount on direct construction; InstanceProvider overwrites it with the loaded
     * value.
     */
    var rewardCount: Int = initCount

    companion object {
        @Volatile
        var cachedInstance: RewardManager? = null
        @JvmField
        val holder = InstanceProvider()
        /**
         * Read once, when the companion is first used. A remote value of 0 or below falls back to
         * 6; for example, -1 or 0 becomes 6, and 10 stays 10.
         */
        val initCount: Int = RemoteConfig.getInstance().getLong("patch_reward_init_count").toInt()
            .let { if (it <= 0) 6 else it }
        /**
         * The same fallback as initCount, also read only once. Remote changes made later do not
         * affect how much grantReward adds.
         */
        val plusCount: Int = RemoteConfig.getInstance().getLong("patch_reward_plus_count").toInt()
            .let { if (it > 0) it else 6 }

        init {
            // The give count is read here but its value is not used.
            RemoteConfig.getInstance().getLong("patch_reward_give_count")
        }

        /** The shared manager, built on first use. */
        @JvmStatic
        fun getInstance(): RewardManager = holder.instance

        /** The one manager, built on first use; see InstanceProvider. */
        @get:JvmName("instance")
        val instance: RewardManager get() = holder.instance

        @JvmStatic
        fun createWatchDialog(
            context: Context,
            src: String?,
            from: String,
            onComplete: () -> Unit,
        ): RewardDialog {
            // Reads the remote value again on each call rather than using the cached plusCount.
            // The same fallback to 6 applies, and the result fills the body text's format
            // argument.
            val plus = RemoteConfig.getInstance().getLong("patch_reward_plus_count").toInt()
            return createDialog(
                context = context,
                src = src,
                from = from,
                iconRes = null,
                title = null,
                message = null,
                body = context.getString(
                    R.string.watch_get_download,
                    if (plus <= 0) 6 else plus,
                ),
                onComplete = onComplete,
            )
        }

        /**
         * Passes every argument straight to RewardDialog. A null iconRes, title or message leaves
         * that view as laid out.
         */
        @JvmStatic
        fun createDialog(
            context: Context,
            src: String?,
            from: String,
            iconRes: Int?,
            title: String?,
            message: String?,
            body: String?,
            onComplete: () -> Unit,
        ): RewardDialog {
            return RewardDialog(
                context = context,
                source = src,
                from = from,
                iconRes = iconRes,
                title = title,
                message = message,
                body = body,
                onComplete = onComplete,
            )
        }

        /** The same dialog as createWatchDialog. */
        @JvmStatic
        fun createRewardDialog(context: Context, src: String?, from: String, onComplete: () -> Unit): RewardDialog =
            createWatchDialog(context, src, from, onComplete)

        /** The same dialog as createDialog. */
        @JvmStatic
        fun buildRewardDialog(
            context: Context,
            src: String?,
            from: String,
            iconRes: Int?,
            title: String?,
            message: String?,
            body: String?,
            onComplete: () -> Unit,
        ): RewardDialog = createDialog(context, src, from, iconRes, title, message, body, onComplete)
    }

    /**
     * The count never stays below 0: from 0 it drops to -1 and is clamped back to 0, and the count
     * is still saved.
     */
    fun consume() {
        rewardCount--
        rewardCount = if (rewardCount <= 0) 0 else rewardCount
        AppLogger.e { "RewardManagerTT:: consume: ===========>after reward: $rewardCount" }
        persistRewardCount()
    }

    /** A download was started: one reward is used, as in consume. */
    fun onDownloadStart() = consume()

    /** The same as consume. */
    fun recordDownload() = consume()

    /**
     * There is no upper bound; for example, a count of 2 with plusCount 6 becomes 8.
     */
    fun grantReward() {
        rewardCount += plusCount
        AppLogger.e { "RewardManagerTT:: reward: ===========>after reward: $rewardCount" }
        persistRewardCount()
    }

    /**
     * Signals rewardFlow first, then saves the count under the preference key
     * "patch_reward_init_count". Without App.instance or its application context, only the signal
     * happens.
     */
    fun persistRewardCount() {
        rewardFlow.value = true
        App.instance?.let {
            it.applicationContext?.let { context ->
                SpUtils.putInt(context, rewardCount, "patch_reward_init_count")
            }
        }
    }

    /**
     * Builds the single shared manager with double-checked locking on this provider.
     * cachedInstance is volatile, so a manager published by one thread is seen in full by others.
     */
    class InstanceProvider {
        /**
         * The shared manager, built on first use; callers touch it before opening a reward dialog
         * so the count is loaded. It does not change the count.
         */
        fun consume(): RewardManager = instance

        /** Same as consume: makes sure the shared manager is built. */
        fun prepare(): RewardManager = instance

        val instance: RewardManager
            get() {
                if (cachedInstance == null) {
                    synchronized(this) {
                        if (cachedInstance == null) {
                            val rewardManager = RewardManager()
                            // Load order: a saved count of 0 or more wins. With no saved entry, a
                            // remote value above 0 is used. Otherwise, or when App.instance is
                            // null, initCount stays. For example, saved 0 gives 0, saved -3 keeps
                            // initCount, and no entry with remote 4 gives 4.
                            var count = initCount
                            App.instance?.let {
                                if (SpUtils.contains2(it, "patch_reward_init_count")) {
                                    val saved = SpUtils.getInt(it, "patch_reward_init_count")
                                    if (saved >= 0) {
                                        count = saved
                                    }
                                } else {
                                    val remote = RemoteConfig.getInstance()
                                        .getLong("patch_reward_init_count").toInt()
                                    if (remote > 0) {
                                        count = remote
                                    }
                                }
                            }
                            rewardManager.rewardCount = count
                            cachedInstance = rewardManager
                        }
                    }
                }

                // Non-null here, because the checks above either found cachedInstance set or set
                // it.
                return cachedInstance!!
            }
    }
}
