/*
 * Builds a log message with the selected help items and the issue text, formatted only when
 * invoked.
 */
package app.dialog

class ContentPageLog2(
    private val selectList: List<LoginHelpScreen.WantInfo>,
    private val issueStr: String
) : () -> String {
    override fun invoke(): String {
        return "getContentPage: selectList: $selectList, issueStr: $issueStr"
    }
}
