package app.home

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import app.common.RingtoneWallpaperHelper
import app.common.wallpaperSuccessToastCoroutine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity
import kotlin.coroutines.Continuation

/**
 * Sets the previewed photo as wallpaper, off the main thread: "home" sets the home screen,
 * "home_lock" home and lock screen, "lock" the lock screen alone. Back on the main thread the
 * user gets the success toast and onFinished the outcome. The last parameter is the unused
 * continuation slot of the decompiled call.
 */
class ChangePhotoWallpaperJob(
    private val drawable: Drawable?,
    private val activity: SetPhotoWallpaperActivity,
    private val from: String,
    private val onFinished: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = try {
            val bitmap = drawable?.let { toBitmap(it) }
            if (bitmap == null) {
                false
            } else {
                val manager = WallpaperManager.getInstance(activity.applicationContext)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val which = when (from) {
                        "home_lock" -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                        "lock" -> WallpaperManager.FLAG_LOCK
                        else -> WallpaperManager.FLAG_SYSTEM
                    }
                    // The helper answers 0 when the wallpaper could not be set.
                    RingtoneWallpaperHelper.setWallpaperWithFlags(manager, bitmap, which) != 0
                } else {
                    manager.setBitmap(bitmap)
                    true
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
        withContext(Dispatchers.Main) {
            wallpaperSuccessToastCoroutine(success, activity, onFinished)
        }
    }

    private fun toBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
