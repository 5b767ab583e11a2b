/*
 * A constant log message supplier that WebPageParser logs before it starts parsing.
 */
package app.insta

object WebPageStartLog : () -> String {
    override fun invoke(): String = "parseWebPage: parse start"
}
