/*
 * Holds the app context and the user's chosen save location, finds secondary storage roots, builds
 * the intent for picking a document tree, and computes canWriteToPath from direct file access,
 * found roots and saved tree grants. appContext must be set before primaryVolumePath is first read
 * and before savedPath is used: the lazy value would cache null, and savedPath dereferences the
 * context with !!. findRootPath fills rootPaths once and reuses it afterwards. canWriteToPath
 * consults those roots first, then a tree URI stored in the "common_sp" preferences under the path
 * string itself.
 */
package app.storage

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.util.Log
import androidx.appcompat.app.v_2
import androidx.appcompat.widget.w_2
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.IOException
import app.storage3.b_2
import androidx.documentfile.provider.DocumentFile

object StorageHelper {
    /**
     * Used as the log tag for the unexpected-directory warning in findRootPath.
     */
    val tag = StorageHelper::class.java.simpleName

    // Second entry of the hidden StorageManager.getVolumePaths(), read via reflection
    val primaryVolumePath = lazy {
        // If appContext is still null on first read, the block yields null and the lazy value
        // keeps that null for the rest of the process.
        appContext?.let { context ->
            val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val volumePaths = try {
                // Any reflection failure is caught and treated as no paths, and the safe cast also
                // gives null when the result is not a string array.
                manager.javaClass.getMethod("getVolumePaths").invoke(manager) as? Array<String>
            } catch (e: Exception) {
                null
            }
            // getOrNull gives null when fewer than two volumes are reported, so hasStoragePath is
            // then false.
            volumePaths?.getOrNull(1)
        }
    }

    fun hasStoragePath() = primaryVolumePath.value.isNullOrEmpty().not()

    fun createOpenTreeIntent(activity: FragmentActivity): Intent {
        val sdkVersion = Build.VERSION.SDK_INT
        var intent: Intent?
        if (sdkVersion >= Build.VERSION_CODES.N) {
            // The !! throws when primaryVolumePath is null, so on N and above hasStoragePath
            // should be true before this is called.
            intent = (w_2.c(activity) as StorageManager)
                .getStorageVolume(File(primaryVolumePath.value!!))
                ?.let { v_2.a(it) }
            // Falls back to a plain tree-picking intent when no volume matches the path or the
            // helper returns null.
            if (intent == null) {
                intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            }
        } else {
            intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        }
        // On Q and above the action is forced to ACTION_OPEN_DOCUMENT_TREE whatever intent was
        // produced, keeping its other contents.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            intent.action = Intent.ACTION_OPEN_DOCUMENT_TREE
        }
        return intent
    }

    /**
     * Filled on the first findRootPath call and never cleared, so roots that appear later are not
     * picked up.
     */
    private val rootPaths = ArrayList<String>()

    // Returns the storage root (the part before "/Android/data" of an external files dir) that contains the file
    private fun findRootPath(file: File, context: Context): String? {
        val paths = if (rootPaths.size > 0) {
            rootPaths.toTypedArray()
        } else {
            val fileArr = context.getExternalFilesDirs("external")
            for (f in fileArr) {
                if (f != null)
                    // Skips the primary external files directory, so only secondary volumes
                    // contribute roots.
                    if (f != context.getExternalFilesDir("external")) {
                        val path = f.absolutePath
                        // For example, a directory
                        // "/storage/XXXX-XXXX/Android/data/pkg/files/external" yields the root
                        // "/storage/XXXX-XXXX".
                        val index = path.lastIndexOf("/Android/data")
                        if (index < 0) {
                            val tag = tag
                            Log.w(tag, "Unexpected external file dir: ${f.absolutePath}")
                        } else {
                            val path1 = f.absolutePath.substring(0, index)
                            var normalizedPath: String = path1
                            try {
                                // Canonicalized so it compares against the file's canonical path
                                // below; on IOException the raw prefix is kept.
                                normalizedPath = File(path1).canonicalPath
                            } catch (ignored: IOException) {
                            }
                            rootPaths.add(normalizedPath)
                        }
                    }
            }
            // Once this fallback is added the list is non-empty, so the directory scan never runs
            // again.
            if (rootPaths.isEmpty()) {
                rootPaths.add("/storage/sdcard1")
            }
            rootPaths.toTypedArray()
        }
        try {
            for (x in paths.indices) {
                val canonicalPath = file.canonicalPath
                // Case-sensitive prefix test; the first matching root in list order is returned.
                if (canonicalPath.startsWith(paths[x], false)) {
                    return paths[x]
                }
            }
        } catch (ignored: IOException) {
        }
        // Also reached when canonicalPath throws, since the IOException ends the search.
        return null
    }

    /**
     * Returns false when the path can be written directly, when it lies on a storage root found by
     * [findRootPath] and the file is not writable, or when the saved document tree grants write access;
     * true otherwise.
     */
    fun canWriteToPath(context: Context, path: String): Boolean {
        val f = File(path)
        var flag = false
        if (!f.canWrite()) {
            val rootPath = findRootPath(f, context)
            if (rootPath != null) {
                val documentFile = if (findRootPath(f, context) != null) DocumentFile.fromFile(f) else null
                // On a found root, the result follows DocumentFile.fromFile(f).canWrite(): false when
                // it cannot write, true otherwise.
                if (documentFile != null && !documentFile.canWrite()) {
                    return flag
                }
            } else {
                // A missing key returns "", which skips the tree check and leads to true.
                val sp = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                val uriStr = sp.getString(path, "")
                if (!uriStr.isNullOrEmpty()) {
                    val treeUri = Uri.parse(uriStr)
                    // Targets the tree's root document so its granted permission and metadata can
                    // be checked.
                    val uri = DocumentsContract.buildDocumentUriUsingTree(
                        treeUri,
                        DocumentsContract.getTreeDocumentId(treeUri)
                    )
                    val permission = context.checkCallingOrSelfUriPermission(
                        uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    var mimeType: String? = null
                    // Without a granted write permission the method falls through to true.
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        val resolver = context.contentResolver
                        var rawCursor: Cursor? = null
                        try {
                            rawCursor = resolver.query(
                                uri,
                                arrayOf(DocumentsContract.Document.COLUMN_MIME_TYPE),
                                null, null, null
                            )
                            // A null cursor makes the !! throw, which the handler logs, leaving
                            // mimeType null.
                            if (rawCursor!!.moveToFirst() && !rawCursor.isNull(0)) {
                                mimeType = rawCursor.getString(0)
                            }
                        } catch (e: Exception) {
                            Log.w("DocumentFile", "Failed query: $e")
                        } finally {
                            // The cursor is passed to b_2.a in finally whether the query succeeded
                            // or not.
                            b_2.a(rawCursor)
                        }
                        val resolver2 = context.contentResolver
                        var rawCursor2: Cursor? = null
                        // Stays 0 on any failure, so no capability bit counts as set.
                        var rawFlags = 0L
                        try {
                            rawCursor2 = resolver2.query(
                                uri,
                                arrayOf(DocumentsContract.Document.COLUMN_FLAGS),
                                null,
                                null,
                                null
                            )
                            if (rawCursor2!!.moveToFirst() && !rawCursor2.isNull(0)) {
                                rawFlags = rawCursor2.getLong(0)
                            }
                        } catch (e: Exception) {
                            Log.w("DocumentFile", "Failed query: $e")
                        } finally {
                            b_2.a(rawCursor2)
                        }
                        val flags = rawFlags.toInt()
                        // Any non-empty MIME type with FLAG_SUPPORTS_DELETE or
                        // FLAG_SUPPORTS_WRITE, or a directory with FLAG_DIR_SUPPORTS_CREATE,
                        // returns false; for example a directory with only the delete flag also
                        // returns false, since MIME_TYPE_DIR is non-empty.
                        if (mimeType.isNullOrEmpty()
                                .not() && (flags and DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0 || DocumentsContract.Document.MIME_TYPE_DIR == mimeType && (flags and DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0 || mimeType.isNullOrEmpty()
                                .not() && (flags and DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0
                        ) {
                            return flag
                        }
                    }
                }
            }
            // Reached when the file is not directly writable and no early return applied.
            flag = true
        }
        return flag
    }

    /**
     * Must be set before savedPath is read or written, or the !! in its accessors throws.
     */
    var appContext: Context? = null

    private const val KEY_SP_SAVE_STATUS = "user_choose_save_state"

    /**
     * The getter returns the in-memory value when non-empty, otherwise the stored preference; the
     * setter writes through asynchronously with apply, and storing null removes the key.
     */
    @JvmStatic
    var savedPath: String? = null
        get() = field.takeIf {
            it.isNullOrEmpty().not()
        } ?: appContext!!
            .getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .getString(KEY_SP_SAVE_STATUS, null)
        set(value) {
            field = value
            appContext!!
                .getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_SP_SAVE_STATUS, field)
                .apply()
        }
}
