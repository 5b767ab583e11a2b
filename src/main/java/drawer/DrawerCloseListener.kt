package drawer

import androidx.core.view.GravityCompat

/**
 * Run when the drawer content asks to be closed, for example before it opens the login page.
 */
class DrawerCloseListener(private val controller: DrawerController) : () -> Unit {
    override fun invoke() {
        controller.binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
