package app.insta

class UserInfoResponseLog(private val response: mo.d0_2) :
    () -> String {
    override fun invoke(): String {
        // Success, reason and message are read from the response when invoked.
        return "InsUserId:: requestUserInfo: isSuccessful: ${response.g()}, reason: ${response.f}, message: ${response.e}"
    }

}
