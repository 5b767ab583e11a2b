/*
 * Returns a new LanguageAdapter on each call, serving as LanguageDialog's lazy initializer.
 */
package app.language

object AdapterSupplier : () -> LanguageAdapter {
    override fun invoke(): LanguageAdapter = LanguageAdapter()
}
