/*
 * Supplies the fixed log message noting that a parse start found isFirstParse false.
 */
package app.home2

object LogStartToParseSkipped : Function0<String> {
    override fun invoke() = "MainT:: startToParse: isFirstParse false"
}
