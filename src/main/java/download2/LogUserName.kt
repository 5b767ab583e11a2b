/*
 * Lazy log message for the page name passed in as userName.
 */
package download2

class LogUserName(userName: String?) : () -> String {
    private val userName: String? = userName
    override fun invoke(): String {
        return "getDownloadContext: userName: " + userName
    }
}
