/*
 * Builds a log message lazily, reading the fragment's current detectedDialog at call time
 * alongside the flag captured at construction.
 */
package app.home2

class WindowFocusLog(
    val homeFragment: InsFragment,
    val isDetectedInShow: Boolean,
) : () -> String {
    override fun invoke(): String {
        val linkDetectedDialog = homeFragment.detectedDialog
        return "MainT:: onWindowFocus: isDetectedInShow: $isDetectedInShow, linkDetectedDialog: $linkDetectedDialog"
    }
}
