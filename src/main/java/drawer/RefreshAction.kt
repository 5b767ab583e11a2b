/*
 * Closes every open drawer in the owner's drawer layout when invoked.
 */
package drawer

internal class RefreshAction(private val owner: DrawerController) : () -> Unit {
    override fun invoke() {
        owner.binding.drawerLayout.closeDrawers()
    }
}
