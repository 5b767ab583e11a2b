/*
 * Dispatches one of several unrelated actions chosen by kind, casting target and argument to
 * whatever that branch needs. This lets one Runnable type carry many small jobs to a handler or
 * executor. No state is kept between runs, and each run call performs its branch once.
 */
package app.task.dispatch

import app.concurrent.ActionRunnable
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.j_2
import app.anr.AnrLogger
import app.download4.DownloadListFragment
import app.ui5.BaseActivity
import bean.TaskVO
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.Random
import java.util.concurrent.Callable
import player.PlayerEvent
import player.PlayerEvents

/**
 * Each branch casts without checking, so a mismatched target or argument throws
 * ClassCastException; every kind other than 0 to 6 falls through to the padding branch.
 */
public class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Post the profile write on the main looper after a randomised delay
                val context = argument as Context?
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is always 1000, so extraDelay lies in 0..999 and the post
                // fires between 5000 and 5999 ms later.
                val extraDelay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(j_2(context, 3), (extraDelay + 5000).toLong())
            }
            1 -> (target as AudioRendererEventListener.EventDispatcher).decoderReleased(argument as String)
            2 -> (target as PlayerEvents.Dispatcher).listener.onEvent(argument as PlayerEvent?)
            3 -> {
                // Complete the future with the callable's result, or fail it with the thrown exception
                val callable = target as Callable<*>
                @Suppress("UNCHECKED_CAST")
                val completer = argument as CallbackToFutureAdapter.Completer<Any?>
                try {
                    // A completer that already holds a value ignores the second set.
                    completer.set(callable.call())
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            4 -> SmaatoSdkRepository.i(target as Consumer<Throwable>?, argument as Throwable?)
            5 -> {
                val fragment = argument as DownloadListFragment
                val task = target as TaskVO
                if (task.mediaInfo.category == fragment.category) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val taskList = adapter.taskList
                        // contains relies on TaskVO.equals, which compares only mediaInfo, so a
                        // second object for the same download is not inserted; a null list passes
                        // this test but is then skipped below.
                        if (taskList == null || !taskList.contains(task)) {
                            val list = adapter.taskList
                            if (list != null) {
                                list.add(0, task)
                                adapter.submitTasks(list)
                            }
                        }
                    }
                    val currentAdapter = fragment.adapter
                    // Scrolls to the top even when the task was already listed.
                    if (currentAdapter != null && currentAdapter.items.size > 0) {
                        fragment.binding?.recyclerView?.smoothScrollToPosition(0)
                    }
                }
            }
            6 -> {
                val logger = target as AnrLogger
                val msg = argument as String
                val writer = logger.writer
                if (writer != null) {
                    // The write runs on the writer's executor; with no writer the message is
                    // dropped.
                    val action = ActionRunnable(8, writer, msg)
                    writer.executor.execute(action)
                }
            }
            else -> {
                // Push the view below the status bar
                val view = target as View
                val activity = argument as BaseActivity
                val paddingLeft = view.paddingLeft
                val statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity)
                val paddingRight = view.paddingRight
                val paddingBottom = view.paddingBottom
                // Only the top padding is replaced, with an absolute value, so running this twice
                // gives the same padding rather than adding to it.
                view.setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
            }
        }
    }
}
