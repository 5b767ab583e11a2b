package app.soldedex

import app.insta.model.InsPostData
import app.network.ApiResponse

interface InsParseCallback {
    /** The parse of link began (told only when its notification is enabled). */
    fun onStart(link: String)
    /** A parse succeeded; told before the result is reported. */
    fun onParsed()
    /**
     * fromCache tells whether the response came from the cache rather than a new parse; from is
     * the parse's source, the work's from_tag.
     */
    fun onSuccess(link: String, response: ApiResponse<InsPostData>, fromCache: Boolean, from: String?)
    fun onFailed(link: String)
}
