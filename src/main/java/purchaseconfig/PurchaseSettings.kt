package purchaseconfig

/**
 * What the purchase module is started with: the JWT issuer, key id and key that sign its backend
 * requests (read from the manifest's meta-data), the app's name, version and id, whether it runs
 * against the sandbox (isDebug) and whether billing is connected at start (preloadBilling).
 */
class PurchaseSettings {
    var jwtIss: String? = null
    var jwtKid: String? = null
    var jwtKey: String? = null
    var isDebug = false
    var appVersion: String? = null
    var applicationId: String? = null
    var appName: String? = null
    var preloadBilling = false

    /** The key is left out, so a log of the settings never shows it. */
    override fun toString(): String {
        return "PurchaseSettings(jwtIss=$jwtIss, jwtKid=$jwtKid, isDebug=$isDebug, appVersion=$appVersion, " +
            "applicationId=$applicationId, appName=$appName, preloadBilling=$preloadBilling)"
    }
}
