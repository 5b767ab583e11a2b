/*
 * Supplies a log message for a page number that is fixed at 100, so the text never varies.
 */
package app.insta

class PageNumLog : () -> String {
    private val pageNum = 100

    override fun invoke(): String {
        return "parse: pageNum: $pageNum"
    }
}
