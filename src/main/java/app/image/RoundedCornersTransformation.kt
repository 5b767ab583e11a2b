/*
 * Corner rounding for Glide. equals, hashCode and updateDiskCacheKey all derive from ID and
 * radius, so Glide's memory and disk caches treat instances with equal radius as one and keep
 * different radii apart.
 */
package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the corners of the loaded bitmap. The radius is in pixels and defaults to 6 dp.
 */
class RoundedCornersTransformation(
    private val radius: Int = (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are unused; the radius alone decides the result.
        return TransformationUtils.roundedCorners(pool, toTransform, radius)
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The radius follows ID_BYTES as four big-endian bytes, so each radius gives its own disk
        // cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    private companion object {
        const val ID = "app.image.RoundedCornersTransformation"
        val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
