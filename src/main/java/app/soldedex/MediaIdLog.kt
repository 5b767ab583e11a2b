/*
 * Lazily builds the getMediaId log line for a short code.
 */
package app.soldedex

class  MediaIdLog(private val shortCode: String) : Function0<Any> {
    override fun invoke(): Any {
        return "getMediaId: shortCode: $shortCode"
    }

}
