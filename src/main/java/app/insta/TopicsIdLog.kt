/*
 * Builds a log message that carries the topics id when invoked.
 */
package app.insta

class TopicsIdLog(private val topicsId: String) : () -> String {

    override fun invoke(): String = "parse: topicsId: $topicsId"
}
