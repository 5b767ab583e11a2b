package app.util4

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Reads file paths behind content uris.
 */
object ContentResolverUtils {

    /**
     * The "_data" column (the file path) of the first row the query returns, or null when there is
     * no row, no such column or the query fails.
     */
    @JvmStatic
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) return null
        val column = MediaStore.MediaColumns.DATA
        return try {
            context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(column)
                    if (index >= 0) cursor.getString(index) else null
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
