/*
 * Sends a parser error type to a callable function whose URL is the provider's appName, and logs
 * both the start and the outcome. Nothing is sent when appName is null. A value that cannot be
 * parsed as a URL throws MalformedURLException to the caller. The functions instance is created
 * lazily on the first report.
 */
package app.soldedex

import android.os.Bundle
import app.embed.EmbedConfig
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import logging.AppLogger
import support.DexLoader
import java.net.MalformedURLException
import java.net.URL

object ParserErrorReporter {
    val functionsLazy = lazy { DexLoader.getFunctions() }

    @Throws(MalformedURLException::class)
    fun reportParserError(value: String) {
        EmbedConfig.provider.appName?.let { baseUrl ->
            AppLogger.e { "reportParserError: start" }
            EmbedConfig.EventReporter.sendEvent(
                EmbedConfig.application,
                "report_parser_error_start",
                Bundle().apply { putString("error_value", value) }
            )
            // The call does not block: this method returns before the call completes, and
            // ReportTaskLog runs from the completion listener.
            functionsLazy.value.getHttpsCallableFromUrl(URL(baseUrl))
                .call(hashMapOf(
                    "err_type" to value
                ))
                .addOnCompleteListener {
                    AppLogger.e(ReportTaskLog(it))
                }
        }
    }

    /**
     * Logs the data returned by the reporting function, or its failure, once the call completes.
     */
    class ReportTaskLog(private val task: Task<HttpsCallableResult>) : () -> String {
        override fun invoke(): String {
            if (!task.isSuccessful) {
                return "reportParserError: task.exception: ${task.exception}"
            }
            return "reportParserError: task.data: ${task.result?.data}"
        }
    }
}
