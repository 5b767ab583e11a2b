/*
 * Builds a log message that reports the captured login state.
 */
package app.home2

class LoginStatusLog(
    private val loggedIn: Boolean
) : () -> Any {
    override fun invoke(): Any {
        return "Browser:: updateLoginStatus: isLogin: $loggedIn"
    }
}
