package http

import app.network.ApiResponse
import app.network.HttpClient
import com.synerix.android.ump.base.exception.BaseParseException
import okhttp3.Request
import java.io.IOException

/**
 * Runs a request on the shared client and hands the body text to a parser. The source of every
 * result is the request URL. Codes: 2000 parsed, the HTTP status for a non-2xx reply, the parser's
 * own code when it throws a parse exception, 3001 for a failed or empty parse, 5553 when the call
 * itself fails.
 */
object HttpLoader {

    @JvmStatic
    fun <T : Any> load(request: Request, parser: (String) -> T?): ApiResponse<T> {
        val url = request.url.toString()
        val body: String
        try {
            HttpClient.client().newCall(request).execute().use { response ->
                // A non-2xx reply is returned with its status code, and the body is not parsed.
                if (!response.isSuccessful) {
                    return ApiResponse(url, "code: ${response.code}, message: ${response.message}", response.code, null)
                }
                body = response.body?.string() ?: return ApiResponse(url, "empty body", 3001, null)
            }
        } catch (e: IOException) {
            return ApiResponse(url, "call onFailure e: ${e.message}", 5553, null)
        }
        return try {
            val data = parser(body)
            if (data != null) {
                ApiResponse(url, "success", 2000, data)
            } else {
                ApiResponse(url, "parse exception", 3001, null)
            }
        } catch (e: BaseParseException) {
            ApiResponse(url, e.message ?: "", e.code, null)
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResponse(url, "parse error ${e.message}", 3001, null)
        }
    }

    @JvmStatic
    fun <T : Any> execute(request: Request, parser: (String) -> T?): ApiResponse<T> = load(request, parser)

    /**
     * A result for a request that was never sent.
     */
    @JvmStatic
    fun <T> error(code: Int, source: String, message: String): ApiResponse<T> =
        ApiResponse(source, message, code, null)
}
