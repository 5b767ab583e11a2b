/*
 * Lazy log text carrying the page count it was built with.
 */
package app.zenroto

class InitIndicatorLog(private val pageCount: Int) : () -> Any {
    override fun invoke(): Any = "ZenroToActivityTT:: initIndicator: pageCount: $pageCount"
}
