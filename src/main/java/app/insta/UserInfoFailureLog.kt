/*
 * Supplies a log message with an IOException's text for a failed user-info request.
 */
package app.insta

import java.io.IOException

class UserInfoFailureLog(private val exception: IOException) :
    () -> String {
    override fun invoke(): String = "InsUserId:: requestUserInfo onFailure: e: $exception"
}
