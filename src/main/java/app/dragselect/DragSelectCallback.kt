/*
 * Lets the drag-select listener query and change item selection by adapter position.
 */
package app.dragselect

interface DragSelectCallback {
    fun isSelectable(pos: Int): Boolean

    fun setSelected(pos: Int, selected: Boolean)

    fun isSelected(pos: Int): Boolean

    fun onDragEnd()
}
