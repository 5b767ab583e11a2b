/*
 * Sets a media URI as the default ringtone or as a live video wallpaper, and wraps wallpaper
 * setting with crash reporting. Setting a ringtone needs the write-settings grant. Before Android
 * 10 the file is registered in MediaStore and its content URI is applied; later versions apply the
 * URI as is. The live wallpaper path saves the URI to a private file and then opens a system
 * picker, with two fallbacks.
 */
package app.common

import android.Manifest
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.activity.k_2
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.util.AppHelpers
import com.applovin.exoplayer2.f.q_2
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.service.LiveVideoWallpaperService
import logging.AppLogger
import java.io.File

internal object RingtoneWallpaperHelper {

    /**
     * On Android 6 and later this is the special grant reported by canWrite; earlier versions
     * check it as an ordinary manifest permission.
     */
    @JvmStatic
    fun hasWriteSettingsPermission(context: Context): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.System.canWrite(context)
            } else {
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) ==
                        PackageManager.PERMISSION_GRANTED
            }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N)
    fun setWallpaperWithFlags(wallpaperManager: WallpaperManager, bitmap: Bitmap,
            flag: Int): Int {
        try {
            return q_2.a(wallpaperManager, bitmap, flag)
        } catch (e: Exception) {
            // A failure is recorded only through its cause, so nothing is recorded when the cause
            // is null, and the method then returns 0.
            val cause = e.cause
            if (cause != null) {
                FirebaseCrashlytics.getInstance().recordException(cause)
            }
        }
        return 0
    }

    @JvmStatic
    fun setAsRingtone(
            uri: Uri,
            permissionLauncher: ActivityResultLauncher<Intent>,
            context: FragmentActivity
    ) {
        // Without the grant, Android 6 and later open this package's system settings screen
        // through the caller's launcher, and older versions show nothing. Either way this call
        // sets no ringtone.
        if (!hasWriteSettingsPermission(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:${context.packageName}")
                permissionLauncher.launch(intent)
            }
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The URI's path is treated as a file path, so a URI without a path throws here.
            val file = File(uri.path!!)
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.TITLE, file.name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
            values.put(MediaStore.Audio.Media.IS_ALARM, false)
            values.put(MediaStore.Audio.Media.IS_MUSIC, false)
            val ringtoneUri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
            if (ringtoneUri != null) {
                val cursor = context.contentResolver.query(ringtoneUri, null,
                        MediaStore.MediaColumns.DATA + "=?", arrayOf(uri.path!!),
                        null)
                // A row whose DATA equals the URI's path is reused: its flags are updated, and its
                // id, read from the first column, is appended to the collection URI. Otherwise a
                // new row is inserted, and a null insert result applies nothing.
                if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
                    val id = cursor.getString(0)
                    context.contentResolver.update(ringtoneUri, values,
                            MediaStore.MediaColumns.DATA + "=?", arrayOf(uri.path!!))
                    applyRingtone(context, ContentUris.withAppendedId(ringtoneUri, id!!.toLong()))
                } else {
                    val newUri = context.contentResolver.insert(ringtoneUri, values)
                    if (newUri != null) {
                        applyRingtone(context, newUri)
                    }
                }
                cursor?.close()
            }
        } else {
            applyRingtone(context, uri)
        }
    }

    /**
     * Returns quietly without the grant. runCatching swallows exceptions from the settings write,
     * and the toast appears only when the default read back equals uri and the activity is not
     * finishing.
     */
    fun applyRingtone(context: FragmentActivity, uri: Uri) {
        if (!hasWriteSettingsPermission(context)) return
        val result = kotlin.runCatching {
            RingtoneManager.setActualDefaultRingtoneUri(context.applicationContext,
                    RingtoneManager.TYPE_RINGTONE, uri)
        }
        if (result.isSuccess) {
            if (RingtoneManager.getActualDefaultRingtoneUri(context,
                            RingtoneManager.TYPE_RINGTONE) == uri && !context.isFinishing) {
                s_2.U(Toast.makeText(context, R.string.text_ringtone_success, Toast.LENGTH_SHORT))
            }
        }
    }

    fun setLiveWallpaper(
            uri: Uri,
            permissionLauncher: ActivityResultLauncher<Intent>,
            context: FragmentActivity
    ) {
        // MODE_PRIVATE replaces any earlier content, so only the latest URI text is kept.
        context.openFileOutput("video_live_wallpaper_file_path",
                Context.MODE_PRIVATE)
                .use { it.write(uri.toString().toByteArray()) }
        val imageWallpaperService = WallpaperManager.getInstance(context.applicationContext)
        imageWallpaperService.forgetLoadedWallpaper()

        try {
            // The preview for LiveVideoWallpaperService goes through the caller's launcher, so a
            // result can come back.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(context, LiveVideoWallpaperService::class.java))
            permissionLauncher.launch(intent)
        } catch (ex: ActivityNotFoundException) {
            try {
                // When that screen is missing, the generic chooser is started with no result.
                val intent = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // When no chooser exists either, the device model is logged as an analytics event
                // and also passed to k_2.k.
                val analytic = FirebaseAnalytics.getInstance(context)
                val bundle = AppHelpers.toBundle("site" to Build.MODEL)
                analytic.logEvent("choose_live_wallpaper_error", bundle)
                k_2.k("choose_live_wallpaper_error", bundle, AppLogger)
            }
        }
    }

}
