/*
 * Builds, when invoked, a log message from an okhttp Response's success flag, status code and
 * status message.
 */
package app.insta

class UserInfoResponseLog(private val response: okhttp3.Response) :
    () -> String {
    override fun invoke(): String {
        return "InsUserId:: requestUserInfo: isSuccessful: ${response.isSuccessful}, reason: ${response.code}, message: ${response.message}"
    }

}
