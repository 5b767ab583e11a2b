/*
 * Builds the dealSingleData log line for a video URL when invoked.
 */
package browser

class DealSingleVideoLog(private val videoUrl: String?) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealSingleData: videoUrl: $videoUrl"
    }
}
