/*
 * Second holder for one optional callback, stored as a static field.
 */
package trigger

object CheckShowHolderAlt {
    @JvmField
    var action: (() -> Unit)? = null
}
