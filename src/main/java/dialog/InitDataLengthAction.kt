/*
 * Function that builds the message "initData: length: <n>" when invoked.
 */
package dialog

internal class InitDataLengthAction(private val length: Int) : () -> Any? {

    override fun invoke() = "initData: length: ${length}"
}
