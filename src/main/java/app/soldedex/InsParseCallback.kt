package app.soldedex

import app.insta.model.InsPostData
import app.network.ApiResponse

interface InsParseCallback {
    fun onStart()
    fun onProgress(link: String)
    /**
     * fromCache tells whether the response came from the cache rather than a new parse.
     */
    fun onSuccess(link: String, response: ApiResponse<InsPostData>, fromCache: Boolean)
    fun onFailed(link: String)
}
