/*
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
package app.zenroto

object EmptyHandler : () -> Unit {
    override fun invoke() {
    }
}
