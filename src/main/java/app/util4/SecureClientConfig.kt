package app.util4

/**
 * Download callbacks of the app's plain OkHttp file downloads.
 */
object SecureClientConfig {

    interface DownloadListener2 {
        fun onFailure()

        /** progress is a percentage, 0..100. */
        fun onProgress(progress: Int)

        fun onComplete()
    }
}
