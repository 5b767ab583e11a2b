/*
 * Builds a log message with the parse response code seen by the observer's error branch.
 */
package app.home2

import app.network.ApiResponse
import app.insta.model.InsPostData

class ParseResponseLog(
    private val response: ApiResponse<InsPostData>
) : () -> Any {
    override fun invoke(): Any {
        return "MainT:: onViewCreated: parseResponse.code: ${response.code}"
    }
}
