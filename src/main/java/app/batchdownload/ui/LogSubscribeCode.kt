/*
 * Builds a lazy log message with the subscribe response code; the string is made only when invoke
 * is called.
 */
package app.batchdownload.ui

import app.network.ApiResponse
import app.insta.model.InsPostData

internal class LogSubscribeCode(
    private val result: ApiResponse<InsPostData>,
): Function0<Any> {
    override fun invoke() = "Personal:: subscribe: =============>code: ${result.code}"
}
