/*
 * Fixed log message written when the flipper's data observer fires.
 */
package app.valbefen

object FlipperDataGetLogger : ()->Any? {
    override fun invoke(): Any? {
        return "dataGetObserver: "
    }
}
