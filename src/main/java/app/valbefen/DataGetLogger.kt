/*
 * Fixed log message written when the banner's data observer fires.
 */
package app.valbefen

object DataGetLogger : ()->Any? {
    override fun invoke(): Any? {
        return "dataGetObserver: "
    }
}
