/*
 * Single-method callback that receives a visibility change as a boolean.
 */
package app.zenroto

interface AdVisibilityCallback {
    fun onVisibilityChanged(visible: Boolean)
}
