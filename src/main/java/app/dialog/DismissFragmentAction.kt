/*
 * Dismisses the help screen even after its state has been saved, where a plain dismiss would
 * throw.
 */
package app.dialog

class DismissFragmentAction(
    private val fragment: LoginHelpScreen
) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }
}
