/*
 * When invoked, produces a log message containing the token.
 */
package app.firebase

internal class MessagingTokenLog(private val token: String) : Function0<String> {
    override fun invoke(): String {
        return "Firebase:: initCloudMessaging: FirebaseMessaging token: $token"
    }
}
