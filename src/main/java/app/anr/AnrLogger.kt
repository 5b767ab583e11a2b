/*
 * Builds a timed log of a stall. dumpSystemInfo gathers the app version, device, CPU share, memory
 * and free disk into one line. CheckRunnable then samples on the monitor handler until finishLog
 * closes the session. All text goes to one single-thread executor, so the start marker, system
 * line, samples, end marker and final h_2 task run in the order they are submitted. The logging
 * and uploaded flags are shared with AnrWatchdog, whose start block and finishLog both lock this
 * instance.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import androidx.activity.h_2
import com.blankj.utilcode.util.ShellUtils
import logging.AppLogger
import app.task.dispatch.TaskRunnable
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.Executors

class AnrLogger(val watchedThread:Thread,
                @JvmField val filePath:String,
                val context: Context,
                @JvmField val callback:(String)->Unit
) {

    @Volatile
    @JvmField var uploaded = false
    @Volatile
    var logging = false
    var writer: LogWriter? = null
    var monitorHandler: Handler? = null

    val executor = Executors.newSingleThreadExecutor()
    val checkIntervalMs = 50L
    /**
     * Sampling repeats every 50 ms until 20,000 ms have passed since lastTick, which is about 400
     * rounds.
     */
    val blockThresholdMs = 20000L
    @JvmField val maxFileSize = 512 * 1024L
    /**
     * Stays -1 until a session starts; CheckRunnable finishes at once while it is -1.
     */
    var lastTick = -1L
    val checkRunnable = CheckRunnable(this)


    fun dumpSystemInfo() {
        val header = "version:${VersionInfo.getVersionName(context)}" +
                ", model: " + Build.MODEL +
                ", language:" + Locale.getDefault().language +
                ", appId:" + context.packageName +
                ", androidSdk: " + Build.VERSION.SDK_INT.toString() +
                ", cpu: "

        // Find the CPU column once from the header line of `top`
        if (VersionInfo.cpuIndex == -1) {
            try {
                val process = Runtime.getRuntime().exec("top -n 1")
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                var line: String? = null
                try {
                // Every line of output is scanned, so a later line that contains CPU overrides an
                // earlier match.
                while (reader.readLine().also { line = it } != null) {
                    line = line?.trim()
                    line?.let { current ->
                        val index = if (current.contains("CPU")) {
                            // For example, the header "PID USER PR NI VIRT RES SHR S %CPU" gives
                            // index 8.
                            current.split(Regex("\\s+")).toTypedArray().indexOfFirst { it.contains("CPU") }
                        } else {
                            -1
                        }
                        if (index != -1) {
                            VersionInfo.cpuIndex = index
                        }
                    }
                }
                } finally {
                    reader.close()
                    process.destroy()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        var cpuUseRate = ""
        if (VersionInfo.cpuIndex != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Keeps only the rows of top that mention this process id.
                    val successMsg = ShellUtils.execCmd("top -n 1 | grep " + android.os.Process.myPid(), false).successMsg
                    var total = 0.0f
                    for (row in successMsg.split("\n")) {
                        val value = Regex("\\s+").split(row.trim())[VersionInfo.cpuIndex].toFloatOrNull()
                        // Each value is divided by the core count and by 100; for example, 80.0 on
                        // 8 cores adds 0.1, which formats as 10%. Any exception in the loop leaves
                        // cpuUseRate empty.
                        total += if (value != null) value / Runtime.getRuntime().availableProcessors() / 100 else 0.0f
                    }
                    cpuUseRate = NumberFormat.getPercentInstance().format(total)
                } catch (e: Exception) {
                }
            } else {
                val successMsg = ShellUtils.execCmd("top -n 1 | grep " + android.os.Process.myPid(), false).successMsg
                var rate = ""
                try {
                    // The whole output is split on whitespace, so the token at cpuIndex comes from
                    // the first row and is used raw, without scaling by core count.
                    rate = Regex("\\s+").split(successMsg!!.trim())[VersionInfo.cpuIndex]
                } catch (e: Exception) {
                }
                cpuUseRate = rate
            }
        }

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val memoryUse: Float = try {
            // From API 29 the process reads its own Debug info; older versions ask ActivityManager
            // for this pid.
            val info: Debug.MemoryInfo? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                Debug.MemoryInfo().also { Debug.getMemoryInfo(it) }
            } else {
                activityManager?.getProcessMemoryInfo(intArrayOf(android.os.Process.myPid()))?.firstOrNull()
            }
            if (info != null) {
                val totalPss = info.totalPss
                // totalPss is in KB, so 153600 becomes 150.0; a negative value, missing info or an
                // exception gives 0.0.
                if (totalPss >= 0) totalPss / 1024.0f else 0.0f
            } else {
                0.0f
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0.0f
        }

        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize = statFs.blockSizeLong
        // Free bytes on the data partition, shown in whole MiB by integer division.
        val availableBytes = statFs.availableBlocksLong * blockSize

        // Queued instead of written here, so the line lands after the start marker that the
        // watchdog submitted just before.
        executor.execute(
            TaskRunnable(
                6, this, (header + cpuUseRate +
                        ", memory: $memoryUse" +
                        ", diskMemory: ${availableBytes / 1024 / 1024}" + "M\n"
                        )
            )
        )
    }

    @Synchronized
    fun finishLog(create: Boolean) {
        if (logging) {
            // Clears every pending post on the monitor handler, which ends the CheckRunnable chain
            // when the watchdog sees recovery.
            monitorHandler?.removeCallbacksAndMessages(null)
            AppLogger.e(EndPrintMessage)
            // create is true from the watchdog's recovery branch and false when CheckRunnable
            // reaches the threshold.
            executor.execute(TaskRunnable(6,this," <<<<<< end ANR log isRecovery: $create" + ">>>>>> \n"))

            if (!uploaded) {
                executor.execute(h_2(this, 9))
            }
        }
        // Reset even when no session was active, so repeated calls add nothing.
        logging = false
    }

    /**
     * Each message object returns its fixed text when invoked and is passed to AppLogger.e as a ()
     * -> Any.
     */
    object EndPrintMessage : () -> Any {
        override fun invoke(): Any {
            return "CheckAnr:: stopPrint: 结束打印"
        }

    }

    object ReadFilePrintMessage:()->Any{
        override fun invoke(): Any {
            return "CheckAnr:: stopPrint: 开始读取文件"
        }

    }

    object UploadPrepareMessage:()->Any{
        override fun invoke(): Any {
            return "CheckAnr:: stopPrint: 准备上传文件！！"
        }

    }

    class LogSizeMessage(private val file: File,private val logger: AnrLogger):()->Any{
        override fun invoke(): Any {
            // Reads the file length at invoke time and shows it in whole KiB; for example, 1500
            // bytes shows 1.
            return "CheckAnr:: stopPrint: 长度：${file.length()/1024} isUpload: ${logger.uploaded}"
        }

    }

}
