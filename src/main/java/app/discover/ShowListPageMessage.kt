/*
 * Log message producer for the list page, built only when invoked.
 */
package app.discover

object ShowListPageMessage: () -> Any?{
    override fun invoke() = "showListPage: "
}
