/*
 * Parses any string with Uri.parse, which does not validate, so this mapper never returns null.
 */
package uri

import android.net.Uri
import coil.request.Options as RequestOptions

internal class StringToUriMapper : Mapper<String, Uri> {
    override fun map(data: String, ctx: RequestOptions): Uri = Uri.parse(data)
}
