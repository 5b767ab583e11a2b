/*
 * Holds one optional callback in a mutable static field, initially null.
 */
package trigger

object PlayTriggerHolder {
    @JvmField
    var action: (() -> Unit)? = null
}
