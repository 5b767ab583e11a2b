/*
 * Supplies, when invoked, the fixed message the fragment logs in onResume.
 */
package app.download4

class OnResumeLogAction() : () -> Any {
    override fun invoke(): Any {
        return "onResume: "
    }
}
