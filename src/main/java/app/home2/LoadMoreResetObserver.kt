/*
 * On each emitted Boolean, rebuilds the page list using the controller's current login state.
 */
package app.home2

class LoadMoreResetObserver(private val fragment: HomeTabController) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as Boolean?
        fragment.resetPageList(fragment.isLoggedIn, false)
    }
}
