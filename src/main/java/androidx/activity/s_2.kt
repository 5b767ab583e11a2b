package androidx.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import com.synerix.android.purchase.data.EntitlementsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.CacheControl
import purchase3.PurchaseApi
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.GZIPOutputStream

/**
 * The app's own file, log and entitlement helpers that R8 merged into this package.
 */
object s_2 {

    /**
     * Makes sure a file exists at the path, creating missing parent directories and an empty file.
     * Returns false when that fails or when the path is a directory.
     */
    @JvmStatic
    fun y(path: String): Boolean {
        val file = File(path)
        if (file.exists()) {
            return file.isFile
        }
        file.parentFile?.mkdirs()
        return try {
            file.createNewFile()
        } catch (e: Exception) {
            false
        }
    }

    /** The Compose offset of the point (x, y). */
    @JvmStatic
    fun e(x: Float, y: Float): Offset = Offset(x, y)

    /**
     * Renames the file in its directory by putting prefix before its name, for example
     * "logging" with "full_" gives "full_logging". Returns the renamed file, or null when the
     * rename fails.
     */
    @JvmStatic
    fun I(file: File, prefix: String): File? {
        val target = File(file.parentFile, prefix + file.name)
        return if (file.renameTo(target)) target else null
    }

    /**
     * Compresses the file with gzip into a sibling named after it with ".gz" added. Returns the
     * compressed file, or null when the file is missing or compressing fails (a partial output
     * is then removed). The source is left in place.
     */
    @JvmStatic
    fun x(file: File): File? {
        if (!file.isFile) {
            return null
        }
        val target = File(file.parentFile, file.name + ".gz")
        return try {
            FileInputStream(file).use { input ->
                GZIPOutputStream(FileOutputStream(target)).use { output ->
                    input.copyTo(output)
                }
            }
            target
        } catch (e: Exception) {
            target.delete()
            null
        }
    }

    /** Records suppressed as suppressed by target; a throwable is never added to itself. */
    @JvmStatic
    fun f(target: Throwable, suppressed: Throwable) {
        if (target !== suppressed) {
            target.addSuppressed(suppressed)
        }
    }

    /** Opens the system settings page of this app, where its permissions can be granted. */
    @JvmStatic
    fun B(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.startActivity(intent)
    }

    /**
     * Fetches the entitlements from the purchase server. With fromCache true only the HTTP cache
     * is asked (no network), otherwise the server itself. Blocks the calling thread; returns the
     * body, which is null when the request gave none.
     */
    @JvmStatic
    fun G(api: PurchaseApi, fromCache: Boolean): EntitlementsData? {
        val cacheControl = if (fromCache) CacheControl.FORCE_CACHE else CacheControl.FORCE_NETWORK
        return api.getEntitlements(cacheControl.toString()).execute().body()
    }

    /** The whole text of the file at the path, or null when it is missing or cannot be read. */
    @JvmStatic
    fun H(path: String): String? {
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        return try {
            file.readText()
        } catch (e: Exception) {
            null
        }
    }

    /** Deletes the file; true when it is gone afterwards. */
    @JvmStatic
    fun p(file: File): Boolean = !file.exists() || file.delete()

    /** The first value the flow emits, or null when it completes without one. */
    @JvmStatic
    suspend fun <T> u(flow: Flow<T>): T? = flow.firstOrNull()
}
