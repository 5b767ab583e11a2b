/*
 * Resolves name-based resource URIs against the package named by the authority. Other schemes,
 * blank authorities and paths without exactly two segments give null.
 */
package uri

import android.net.Uri
import coil.request.Options as RequestOptions

/**
 * Converts 'android.resource://package/type/name' URIs to 'android.resource://package/id'.
 */
internal class ResourceUriNormalizer : Mapper<Uri, Uri> {

    override fun map(data: Uri, ctx: RequestOptions): Uri? {
        if (data.scheme != "android.resource") return null

        val authority = data.authority
        if (authority.isNullOrBlank()) return null

        val typeIndex: Int
        val nameIndex: Int
        when (data.pathSegments.size) {
            2 -> {
                typeIndex = 0
                nameIndex = 1
            }
            else -> return null
        }

        // If the package is not installed, getResourcesForApplication throws, and the exception
        // propagates instead of giving null.
        val resources = ctx.context.packageManager
            .getResourcesForApplication(authority)
        val type = data.pathSegments[typeIndex]
        val name = data.pathSegments[nameIndex]
        val resId = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 for an unknown name, so a two-segment URI naming a missing
        // resource throws IllegalStateException instead of returning null.
        check(resId != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://$authority/$resId")
    }
}
