package uri

import android.net.Uri
import app.insta.charEqualsIgnoreCase
import coil.request.Options as RequestOptions
import java.io.File
import media.frame.UriChecks

/**
 * Converts a [Uri] with no scheme or the 'file' scheme and an absolute path to a [File].
 *
 * Other [Uri]s map to `null`.
 */
internal class UriToFileMapper : Mapper<Uri, File> {

    @Suppress("CyclomaticComplexMethod")
    override fun map(data: Uri, ctx: RequestOptions): File? {
        if (UriChecks.shouldSkip(data)) return null

        // Don't handle non-file URIs.
        val scheme = data.scheme
        if (scheme != null && scheme != "file") return null

        // Require an absolute path with at least one segment.
        val path = data.path.orEmpty()
        if (path.isEmpty() || !charEqualsIgnoreCase(path[0], '/', false)) return null
        val firstSegment = data.pathSegments.firstOrNull()
        // A bare "/" path has no segments and maps to null.
        if (firstSegment == null) return null

        // With the 'file' scheme only the decoded path is used, dropping any query or fragment.
        // Without a scheme the whole URI string becomes the path.
        return when (data.scheme) {
            "file" -> data.path?.let(::File)
            else -> File(data.toString())
        }
    }
}
