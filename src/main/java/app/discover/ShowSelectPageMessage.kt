/*
 * Log message producer for the select page, built only when invoked.
 */
package app.discover

object ShowSelectPageMessage: () -> Any?{
    override fun invoke() = "showSelectPage: "
}
