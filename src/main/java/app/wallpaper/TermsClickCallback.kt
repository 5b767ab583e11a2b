/*
 * Click handler that tells the callback the terms link was tapped by passing "terms".
 */
package app.wallpaper

class TermsClickCallback(val callback: Function1<String, Unit>) : Function0<Unit> {
    override fun invoke(): Unit {
        callback("terms")
    }
}
