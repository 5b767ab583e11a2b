/*
 * Lazy log message with the URL a preview cell is about to load.
 */
package app.ui6

class PhotoUrlLogMessage(private val url: String?) : () -> Any {

    override fun invoke(): Any {
        return "onBindViewHolder: photoView url: $url"
    }

}
