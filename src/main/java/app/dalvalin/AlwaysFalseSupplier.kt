/*
 * A function object whose every call returns false.
 */
package app.dalvalin

object AlwaysFalseSupplier : (() -> Boolean) {
  override fun invoke(): Boolean = false
}
