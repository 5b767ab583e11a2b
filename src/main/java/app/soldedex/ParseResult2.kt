/*
 * A mutable holder that pairs an optional ApiResponse with an optional message; both start as
 * null.
 */
package app.soldedex

import app.network.ApiResponse

class  ParseResult2<R> {
    var response: ApiResponse<R>? = null
    var message: String? = null
}
