/*
 * Lazily supplies the fixed log message for a missing media id.
 */
package app.soldedex

object MediaIdNullLog: Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: startParse: mediaId is null"
    }
}
