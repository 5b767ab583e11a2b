/*
 * Lazily builds the requestReelPostInfo log line with the media id and the request URL.
 */
package app.soldedex

class ReelPostInfoLog(
    private val mediaId: String,
    private val url: String
) : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: requestReelPostInfo: mediaId: $mediaId, url: $url"
    }

}
