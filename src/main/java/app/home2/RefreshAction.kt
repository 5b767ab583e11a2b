/*
 * When invoked, forwards to the controller's refreshContainMargin.
 */
package app.home2

class RefreshAction(private val fragment: HomeTabController) : Function0<Unit> {
    override fun invoke() = fragment.refreshContainMargin()
}
