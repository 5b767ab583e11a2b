/*
 * Supplies the fixed window-focus log message noting that isFirstParse is false.
 */
package app.home2

object LogWindowFocus : Function0<String> {
    override fun invoke() = "MainT:: onWindowFocus: isFirstParse false"
}
