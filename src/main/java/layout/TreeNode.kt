package layout

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

/**
 * A node of a layout tree; its children are kept in order in one vector.
 */
class TreeNode {
    private val children: MutableVector<TreeNode> = mutableVectorOf()

    /** The children in order; the vector is the node's own, not a copy. */
    fun childVector(): MutableVector<TreeNode> = children

    fun childList(): List<TreeNode> = children.asMutableList()
}
