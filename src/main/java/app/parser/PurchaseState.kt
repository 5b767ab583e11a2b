package app.parser

/**
 * In-memory purchase and ad-test state: the signed purchase token with the local time it was
 * made, and the developer screen's ad test URL and country (both persisted by the caller).
 */
object PurchaseState {
    /** Empty until a token has been signed. */
    var token: String = ""

    /** Local clock time of the last signing; 0 before any. */
    var lastTokenTime: Long = 0L

    var adRequestUrl: String? = null

    var adTestCountry: String? = null
}
