/*
 * Lazily builds the startStoriesParse log line for the given content.
 */
package app.soldedex

class StoriesParseLog(private val content: String) : Function0<Any> {

    override fun invoke(): Any {
        return "StoriesP:: startStoriesParse: content: $content"
    }
}
