package app.home

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.common.RewardFailCallbackCoroutine
import app.common.RewardFailToastCoroutine
import app.common.RingtoneWallpaperHelper
import app.common.WallpaperSuccessCallbackCoroutine
import app.common.WallpaperSuccessToastCoroutine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sets the drawable as wallpaper and reports the result to back through a coroutine on Main; a
 * null or non-bitmap drawable goes straight to the failure toast.
 */
fun CoroutineScope.changePhotoWallpaper(
    d: Drawable?,
    activity: FragmentActivity,
    from: String,
    back: Function1<Boolean, Unit>
) {

    fun Drawable.getBitmap(): Bitmap? {
        if (this is BitmapDrawable) {
            val bitmap = this.bitmap
            val intrinsicWidth = intrinsicWidth
            val intrinsicHeight = intrinsicHeight
            maxOf(intrinsicWidth, intrinsicHeight)
            // Draws into a new ARGB_8888 copy at intrinsic size, so the copy, not the drawable's
            // own bitmap, is recycled later.
            val croppedBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(croppedBitmap)

            // The canvas is exactly intrinsicWidth wide, so left is 0, e.g. (1080 - 1080) / 2 = 0,
            // and the source fills the canvas.
            val left = (canvas.width - intrinsicWidth) / 2f
            canvas.drawBitmap(bitmap, null, RectF(left, 0f, intrinsicWidth + left, canvas.height.toFloat()), null)
            return croppedBitmap
        }
        return null
    }

    fun WallpaperManager.setWallpaper(bitmap: Bitmap): Boolean {
        // A failed size hint is ignored so the wallpaper is still set.
        runCatching {
            this.suggestDesiredDimensions(bitmap.width, bitmap.height)
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            when (from) {
                "home" -> {
                    val flag = WallpaperManager.FLAG_SYSTEM
                    // A zero result counts as failure.
                    RingtoneWallpaperHelper.setWallpaperWithFlags(this, bitmap, flag) != 0
                }
                "home_lock" -> {
                    // Both wallpapers are always set, then both results are checked
                    val systemResult = RingtoneWallpaperHelper.setWallpaperWithFlags(this, bitmap, WallpaperManager.FLAG_SYSTEM)
                    val lockResult = RingtoneWallpaperHelper.setWallpaperWithFlags(this, bitmap, WallpaperManager.FLAG_LOCK)
                    systemResult != 0 && lockResult != 0
                }
                else -> {
                    // On API N and above, any from value other than these two throws.
                    throw IllegalStateException("Who am I? Who am I? I am Jean Valjean!")
                }
            }
        } else {
            try {
                this.setBitmap(bitmap)
                true
            } catch (e: Exception) {
                // Only a wrapped cause is recorded; the call returns false either way.
                e.cause?.let { cause -> FirebaseCrashlytics.getInstance().recordException(cause) }
                false
            }
        }
    }

    val bitmap = d?.getBitmap()
    if (bitmap != null) {
        val wallpaperManager = WallpaperManager.getInstance(activity)

        // Runs on the caller's dispatcher; only the result callbacks switch to Main.
        val start = wallpaperManager.setWallpaper(bitmap)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            launch(Dispatchers.Main, block = WallpaperSuccessToastCoroutine(start, activity, back, null))
        } else {
            if (start) {
                launch(Dispatchers.Main, block = WallpaperSuccessCallbackCoroutine(activity, null, back))
            } else {
                launch(Dispatchers.Main, block = RewardFailCallbackCoroutine(activity, null, back))
            }
        }

        // The coroutines get only the result, never the bitmap, so it can be recycled right away.
        bitmap.recycle()
    } else {
        launch(Dispatchers.Main, block = RewardFailToastCoroutine(activity, null, back))
    }
}
