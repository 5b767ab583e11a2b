package drawer2

/**
 * Told which drawer row was tapped.
 */
interface ExecModuleListener {
    fun onItemClick(item: DrawerItem)
}
