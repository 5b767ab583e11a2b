/*
 * Handles an OkHttp reel-info response on the callback thread. It hands the outcome back to a
 * waiting thread through shared Ref holders and a CountDownLatch. Each path counts the latch down
 * once, so a thread blocked on it wakes after result or errorMessage has been written.
 */
package app.soldedex

import app.network.ApiResponse
import app.media.MediaParser
import app.insta.model.InsPostData
import logging.AppLogger
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class ReelPostCallback(private val latch: CountDownLatch,
                       private val result: Ref.ObjectRef<ApiResponse<InsPostData>>,
                       private val mediaId: String,
                       private val errorMessage: Ref.ObjectRef<String>) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // If reading the body fails, this records a read error, releases the latch and returns
        // without writing result.
        val responseText = try {
            response.body?.string()
        } catch (e: IOException) {
            AppLogger.logger.e { "SoldeDex:: requestReelPostInfo body read failed: e: $e" }
            errorMessage.element = "read error ${e.message}"
            latch.countDown()
            return
        }
        AppLogger.logger.e { "SoldeDex:: requestReelPostInfo: isSuccessful: ${response.isSuccessful}, reason: ${response.code}, message: ${response.message}, body: ${responseText?.length}" }
        if (response.isSuccessful) {
            var postData: InsPostData? = null
            if (responseText != null) {
                try {
                    val jsonObject = JSONObject(responseText)
                    val jsonArray = jsonObject.optJSONArray("items")
                    // Only the first entry of items is parsed; a missing or empty array leaves
                    // postData null.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        postData = MediaParser.parse(jsonArray[0] as JSONObject)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorMessage.element = "parse error ${e.message}"
                }

                //如果成功，\ 存储下来
                postData?.let {
                    result.element = ApiResponse(mediaId, "success", 2000, it)
                } ?: kotlin.run {
                    // Reached when items was missing or empty or when parsing threw; it writes
                    // code 3001 with null data. A successful response with no body writes neither
                    // result nor errorMessage.
                    result.element = ApiResponse(mediaId, "parse exception", 3001, postData)
                }
            }
        } else {
            errorMessage.element = "code: ${response.code}, message: ${response.message}"
        }
        latch.countDown()
    }

    override fun onFailure(call: Call, e: IOException) {
        AppLogger.logger.e { "SoldeDex:: requestReelPostInfo onFailure: e: $e" }
        // A transport failure writes code 5553 with null data into result rather than into
        // errorMessage.
        result.element = ApiResponse(mediaId, "call onFailure e: ${e.message}", 5553, null)
        latch.countDown()
    }
}
