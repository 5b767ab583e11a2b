/*
 * Logs the outcome of a report call. Retrofit passes any HTTP response, error statuses included,
 * to onResponse, and only transport or conversion failures to onFailure.
 */
package app.common

import logging.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportCallback : Callback<Void?> {
    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        AppLogger.debug(ReportCallback.OnResponseLog(response))
    }

    override fun onFailure(call: Call<Void?>, t: Throwable) {
        AppLogger.debug(ReportCallback.OnFailureLog(t))
    }

    internal class OnResponseLog(val response: Response<Void?>) : Function0<String> {
        override fun invoke(): String = "onResponse: response: $response"
    }

    internal class OnFailureLog(val t: Throwable) : Function0<String> {
        override fun invoke(): String = "onFailure: t: $t"
    }
}
