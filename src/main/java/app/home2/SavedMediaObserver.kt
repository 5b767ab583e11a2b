/*
 * On each saved-media flag change, logs the new value and rebuilds the page list for the current
 * login state.
 */
package app.home2

import logging.AppLogger

class SavedMediaObserver(private val fragment: HomeTabController) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as Boolean?
        AppLogger.e(LogSavedMediaChanged(it))
        fragment.resetPageList(fragment.isLoggedIn, false)
    }
}
