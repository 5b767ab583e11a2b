package uri

import app.image.ImageResult
import app.request.RequestOptions

internal class ResultImageMapper : Mapper<ImageResult, Any> {
    /**
     * Unwraps the result to its image, and never returns null.
     */
    override fun map(data: ImageResult, ctx: RequestOptions): Any = data.image
}
