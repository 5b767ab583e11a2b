/*
 * Function object that always returns true when invoked.
 */
package app.valbefen

object TrueSupplier : ()->Any? {
    override fun invoke(): Any? {
        return true
    }
}
