/*
 * Returns the drawable carried by a finished image request result, or null when it has none.
 */
package uri

import coil.request.ImageResult
import coil.request.Options as RequestOptions

internal class ResultImageMapper : Mapper<ImageResult, Any> {
    override fun map(data: ImageResult, ctx: RequestOptions): Any? = data.drawable
}
