/*
 * Single-method callback contract; whoever holds one calls onAction to trigger the implementer's
 * action.
 */
package app.common

interface ActionCallback {
    fun onAction()
}
