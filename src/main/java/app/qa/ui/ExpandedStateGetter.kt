/*
 * A function object that returns the owner's current expanded flag each time it is called.
 */
package app.qa.ui

class ExpandedStateGetter(
    val owner: ValbeFenViewHolder
) : () -> Boolean {
    override fun invoke(): Boolean
    = owner.expanded
}
