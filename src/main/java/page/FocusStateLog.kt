package page

import app.home2.InsFragment

/**
 * Built only when the logger invokes it; isShowing is the home popup's state captured at
 * construction.
 */
class FocusStateLog(val home: InsFragment, val isShowing: Boolean) : () -> Any {
    override fun invoke(): Any = "MainT:: onWindowFocusChanged: home added: ${home.isAdded}, popup showing: $isShowing"
}
