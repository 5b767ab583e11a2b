/*
 * Builds a lazy log message with the collect-download response code; the string is made only when
 * invoke is called.
 */
package app.batchdownload.ui

import app.network.ApiResponse
import app.insta.model.InsPostData

internal class LogDownloadCollectCode(
    private val result: ApiResponse<InsPostData>,
): Function0<Any> {
    override fun invoke() = "Personal:: downloadCollect: code: ${result.code}"
}
