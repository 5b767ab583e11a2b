/*
 * Builds a log message naming the bound URL, only when invoked.
 */
package app.zenroto

import kotlin.jvm.internal.Lambda

class BindDataLogger(val url: String) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return "bindData: getPath url: " + url
    }
}
