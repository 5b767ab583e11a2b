/*
 * When invoked, sets the task view's open state with the arguments false, true, false.
 */
package app.home2

class HomeTaskRefreshAction(private val fragment: HomeTabController) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.taskView.setOpenState(false, true, false)
    }
}
