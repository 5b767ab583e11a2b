/*
 * Holds one optional callback in a mutable static field, null until set.
 */
package trigger

object CheckShowHolder {
    @JvmField
    var action: (() -> Unit)? = null
}
