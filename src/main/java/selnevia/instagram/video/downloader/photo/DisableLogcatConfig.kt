package selnevia.instagram.video.downloader.photo

import app.britetra.LoggerConfig

/**
 * BriteTra config that turns off logcat output.
 */
internal object DisableLogcatConfig : (LoggerConfig) -> Unit {
    override fun invoke(config: LoggerConfig) {
        config.enableLogcat = false
    }
}
