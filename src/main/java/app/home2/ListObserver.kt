/*
 * On each emitted list, rebuilds the page list for the current login state, then calls
 * updateFrequentlyHotVisible.
 */
package app.home2

class ListObserver(private val fragment: HomeTabController) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as ArrayList<*>
        fragment.resetPageList(fragment.isLoggedIn, false)
        fragment.updateFrequentlyHotVisible()
    }
}
