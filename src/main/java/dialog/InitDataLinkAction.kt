/*
 * Builds "initData: link: <link>" on invocation; a null link prints as "null".
 */
package dialog

internal class InitDataLinkAction(private val link: String?) : () -> Any? {

    override fun invoke() = "initData: link: ${link}"
}
