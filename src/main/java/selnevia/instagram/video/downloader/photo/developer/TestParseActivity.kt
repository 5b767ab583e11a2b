/*
 * Runs a developer screen that tracks a batch of parse attempts and shows running statistics for
 * them. Each ParseItem holds one url's outcome flags and duration, and updateStats folds the whole
 * items list into counts, an average duration and a retry ratio on the bound text views. Work runs
 * off the main thread through App.executor and this activity's own five-thread pool, which
 * onDestroy stops.
 */
package selnevia.instagram.video.downloader.photo.developer

import android.os.Bundle
import androidx.activity.j_2
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityTestParseBinding
import app.ui4.ActionClickHandler
import app.ui4.ActionClickListener
import app.ui5.BaseActivity
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import ui.click.ActivityClickListener
import java.util.ArrayList
import java.util.concurrent.Executors

class TestParseActivity : BaseActivity() {
     lateinit var binding: ActivityTestParseBinding
     /**
      * Chooses which of the two status labels updateStats shows.
      */
     var isParsing = false
     val executor = Executors.newFixedThreadPool(5)
     /**
      * Every entry is counted in the total, and its flags and duration feed the statistics.
      */
     val items = ArrayList<ParseItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test_parse)

        App.executor.execute(
                j_2(
                        this, 8
                )
        )

        binding.parseButton.setOnClickListener(ActionClickListener(this, 3))

        binding.clearButton.setOnClickListener(ActionClickHandler(this, 4))

        binding.pasteButton.setOnClickListener(
                ActivityClickListener(
                        this, 3
                )
        )
    }

    /**
     * The three flags are independent, so one item can be counted as both a success and a retry.
     */
    inner class ParseItem(val url: String){
        var isSuccess = false
        var isRetry = false
        var isSkipped = false
        var duration = 0L
    }


    /**
     * Recomputes every figure from the full list on each call, so the cost grows with the number
     * of items.
     */
    fun updateStats() {
        binding.statusText.setText(if (isParsing) "解析中" else "暂停中")
        binding.totalText.setText(items.size.toString())
        var successCount = 0
        var retryCount = 0
        var skippedCount = 0
        var durationSum = 0L
        for (item in items) {
            if (item.isSuccess) {
                successCount++
            }
            if (item.isRetry) {
                retryCount++
            }
            if (item.isSkipped) {
                skippedCount++
            }
            durationSum += item.duration
        }
        binding.successText.setText(successCount.toString())
        binding.retryText.setText(retryCount.toString())
        binding.skippedText.setText(skippedCount.toString())
        // durationSum / successCount is Long division and truncates before the float step, e.g.
        // 2501 ms over 2 successes gives 1250, shown as "1.25s"; zero successes shows "0.0s".
        binding.durationText.setText(
            ((if (successCount == 0) 0f
            else (durationSum / successCount) / 1_000.0f).toString() + "s")
        )
        // Retries per success, e.g. 3 retries and 2 successes give 1.5; zero successes shows 0.0
        // rather than dividing by zero.
        binding.ratioText.setText(
            ((if (successCount == 0) 0f
            else (retryCount * 1.0f) / (successCount * 1.0f)).toString())
        )
    }

    override fun onDestroy() {
        // shutdownNow interrupts running parse tasks and drops queued ones, so no task keeps
        // running against this activity once it is destroyed.
        executor.shutdownNow()
        super.onDestroy()
    }

}
