/*
 * Allows the app bar to be dragged by touch only while the controller's hasTabs is true.
 */
package app.home2

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback(private val fragment: HomeTabController) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout) = fragment.hasTabs
}
