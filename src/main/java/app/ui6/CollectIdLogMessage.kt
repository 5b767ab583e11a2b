/*
 * Lazy log message that formats the collect id only when invoked.
 */
package app.ui6

class CollectIdLogMessage(private val collectId: String) : () -> Any {

    override fun invoke(): Any {
        return "GalleryTT:: loadData: collectId: $collectId"
    }

}
