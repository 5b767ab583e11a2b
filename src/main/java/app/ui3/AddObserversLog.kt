/*
 * Supplies a log message with the response's code, built each time invoke runs.
 */
package app.ui3

import app.network.ApiResponse
import kotlin.jvm.functions.Function0

class AddObserversLog(
    val result: ApiResponse<app.insta.model.InsPostData?>,
) : Function0<String> {
    override fun invoke() =
        "Personal:: addObservers: =============>code: " + result.code
}
