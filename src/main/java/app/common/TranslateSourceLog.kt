/*
 * Log message holder that reports a translate source string when invoked.
 */
package app.common

class TranslateSourceLog(val source: String) : Function0<String> {
    override fun invoke(): String = "Firebase:: setTranslateSource: setTranslateSource->" + source
}
