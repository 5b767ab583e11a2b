/*
 * A mutable holder for purchase settings: a sandbox switch, JWT kid, issuer and key, project and
 * app identity, and an enabled flag.
 */
package purchase

class PurchaseConfigSettings {

    var isUseSandbox = false

    var jwtKid: String? = null


    var jwtIss: String? = null

    var jwtKey: String? = null

    var projectName: String? = null

    var appVersion: String? = null


    var appPackage: String? = null

    var enabled = false

    override fun toString(): String {
        // The output includes every field and a fixed "timeOffsetInMillis=0" that no field backs.
        return "PurchaseConfigSettings(isUseSandbox=" + isUseSandbox + ", jwtKid='" + jwtKid + '\''.toString() + ", jwtIss='" + jwtIss + '\''.toString() + ", jwtKey='" + jwtKey + '\''.toString() + ", projectName='" + projectName + '\''.toString() + ", appVersion='" + appVersion + '\''.toString() + ", appPackage='" + appPackage + '\''.toString() + ", timeOffsetInMillis=0" + ")"
    }
}
