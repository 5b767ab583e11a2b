/*
 * Lazily builds a log line from the request URL and attempt number.
 */
package purchase3

import retrofit2.Call

class SyncLogMessage(val request: Call<*>, val attempt: Int) : () -> Any {
    override fun invoke(): Any = "executeSync(" + request.request().url + "): " + attempt
}
