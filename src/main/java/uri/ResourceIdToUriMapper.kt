package uri

import android.content.res.Resources
import android.net.Uri
import coil.request.Options as RequestOptions

internal class ResourceIdToUriMapper : Mapper<Int, Uri> {
    override fun map(data: Int, ctx: RequestOptions): Uri? {
        val resources = ctx.context.resources
        // getResourceEntryName throws NotFoundException for unknown ids; this is caught so the
        // method returns null instead.
        try {
            if (resources.getResourceEntryName(data) == null) return null
        } catch (e: Resources.NotFoundException) {
            return null
        }
        val packageName = ctx.context.packageName
        return Uri.parse("android.resource://$packageName/$data")
    }
}
