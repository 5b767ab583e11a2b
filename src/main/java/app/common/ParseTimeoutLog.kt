/*
 * Log message holder that reports a parse timeout value when invoked.
 */
package app.common

class ParseTimeoutLog(val timeout: Long) : Function0<String> {
    override fun invoke(): String = "Firebase:: setParseTimeout: [RemoteConfigManager]setParseTimeout=" + timeout
}
