/*
 * Returns a fixed log text for the step that wires the continue button's click listener.
 */
package app.dialog

internal object ClickLogAction : () -> String {
    override operator fun invoke(): String {
        return "initView: tvContinue setOnClickListener"
    }
}
