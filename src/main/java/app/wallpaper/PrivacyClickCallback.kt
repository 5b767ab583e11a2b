/*
 * Click handler that tells the callback the privacy link was tapped by passing "policy".
 */
package app.wallpaper

class PrivacyClickCallback(val callback: Function1<String, Unit>) : Function0<Unit> {
    override fun invoke(): Unit {
        callback("policy")
    }
}
