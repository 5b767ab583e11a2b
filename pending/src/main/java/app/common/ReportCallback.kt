package app.common

import app.log.AppLogger
import ip.b_2
import ip.d_2
import ip.z_2

/**
 * Callback for report requests whose body is ignored; both outcomes are only logged, and nothing
 * here retries a failed report.
 */
class ReportCallback : d_2<Void?> {
    override fun b(call: b_2<Void?>, response: z_2<Void?>) {
        AppLogger.debug(ReportCallback.OnResponseLog(response))
    }

    override fun d(call: b_2<Void?>, t: Throwable) {
        AppLogger.debug(ReportCallback.OnFailureLog(t))
    }

    internal class OnResponseLog(val response: z_2<Void?>) : Function0<String> {
        override fun invoke(): String = "onResponse: response: $response"
    }

    internal class OnFailureLog(val t: Throwable) : Function0<String> {
        override fun invoke(): String = "onFailure: t: $t"
    }
}
