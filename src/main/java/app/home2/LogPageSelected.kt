/*
 * Builds the page-selection log line: position and curItemId are fixed at construction, while
 * selectedIndex is read from the controller at invocation.
 */
package app.home2

class LogPageSelected(
    private val position: Int,
    private val curItemId: Int,
    private val fragment: HomeTabController
) : Function0<String> {
    override fun invoke(): String {
        return "onPageSelected: event_trending position: $position, curItemId: $curItemId, lastPageId: ${fragment.selectedIndex}"
    }
}
