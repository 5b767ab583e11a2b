/*
 * Singleton log message holder returning a fixed config report line.
 */
package app.common

internal object ReportConfigLog : Function0<String> {
    override fun invoke(): String = "config: report"
}
