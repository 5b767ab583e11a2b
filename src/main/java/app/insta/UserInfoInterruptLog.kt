/*
 * Supplies the log line recorded when the profile request wait is interrupted.
 */
package app.insta

object UserInfoInterruptLog : (() -> Any) {
    override fun invoke(): Any = "InsUserInfoParserTT:: requestUserInfo: await interruption !"
}
