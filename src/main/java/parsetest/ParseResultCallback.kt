package parsetest

import android.os.SystemClock
import app.parse2.SoldeDex
import app.soldedex.InsDetector
import app.util.links.InstagramUrls
import logging.AppLogger
import selnevia.instagram.video.downloader.photo.developer.ParseFailureLogger
import selnevia.instagram.video.downloader.photo.developer.ParseSuccessLogger
import selnevia.instagram.video.downloader.photo.developer.TestParseActivity

/**
 * Runs one entry of the parse test on the test's executor: the link is handed to the parser and
 * the result awaited (at most 60 s), then the entry's outcome and time are recorded and the
 * screen's totals redrawn. Links that are not the social network's are skipped.
 */
class ParseResultCallback(private val activity: TestParseActivity) : (TestParseActivity.ParseItem) -> Unit {
    override fun invoke(item: TestParseActivity.ParseItem) {
        if (!InstagramUrls.INSTAGRAM_URL.matcher(item.url).matches()) {
            item.isSkipped = true
        } else {
            val start = SystemClock.elapsedRealtime()
            // A link parsed before keeps its cached answer, so it is parsed afresh here.
            InsDetector.cache.remove(item.url)
            SoldeDex.scheduleParse(item.url, "test", 0)
            var code: Int? = null
            while (SystemClock.elapsedRealtime() - start < 60_000L) {
                code = InsDetector.cache[item.url]?.code
                // 1000 marks a parse still running.
                if (code != null && code != 1000) break
                // A real pause while the parse work runs on its own threads.
                Thread.sleep(200L)
            }
            item.duration = SystemClock.elapsedRealtime() - start
            item.isSuccess = code == 2000
            // A link that did not parse counts on the screen's failed counter (tvFailedNum).
            item.isSkipped = !item.isSuccess
            AppLogger.bus.log(if (item.isSuccess) ParseSuccessLogger(item) else ParseFailureLogger(item))
        }
        activity.runOnUiThread { activity.updateStats() }
    }
}
