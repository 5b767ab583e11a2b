package drawer2

/**
 * Told the position (the DrawerItem ordinal) of the drawer row that was tapped.
 */
interface DrawerItemClickListener {
    fun onItemClick(position: Int)
}
