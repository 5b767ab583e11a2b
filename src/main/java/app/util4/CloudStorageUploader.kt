package app.util4

import com.google.firebase.storage.FirebaseStorage
import logging.AppLogger

/**
 * Uploads diagnostic files (ANR reports, failed page sources) to the app's Firebase Storage
 * bucket, at directory/name. A null directory puts the file at the top; null content sends
 * nothing. The upload runs in the background and its outcome is only logged.
 */
object CloudStorageUploader {

    @JvmStatic
    fun uploadBytes(directory: String?, name: String, content: ByteArray?) {
        if (content == null) return
        val path = if (directory.isNullOrEmpty()) name else "$directory/$name"
        try {
            FirebaseStorage.getInstance().reference.child(path).putBytes(content)
                .addOnSuccessListener { AppLogger.d { "CloudStorageUploader:: uploaded: $path" } }
                .addOnFailureListener { e -> AppLogger.d { "CloudStorageUploader:: failed: $path, ${e.message}" } }
        } catch (e: Exception) {
            // No storage bucket configured: the file is dropped.
            AppLogger.d { "CloudStorageUploader:: not uploaded: $path, ${e.message}" }
        }
    }
}
