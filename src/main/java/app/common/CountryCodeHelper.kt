/*
 * Works out a two-letter upper-case country code, trying the mobile network country first and then
 * the configuration locale. It returns "??" when no context is given or the result is not exactly
 * two characters.
 */
package app.common

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.Locale

internal object CountryCodeHelper {

    fun getCountryCode(context: Context?): String {
        var countryCode: String? = "??"
        if (context == null) {
            return countryCode ?: "??"
        }

        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            countryCode = tm?.networkCountryIso

            // A null TelephonyManager or an empty network code falls back to the locale.
            if (TextUtils.isEmpty(countryCode)) {
                try {
                    countryCode = context.resources.configuration.locale.country
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

            // For example "us" becomes "US", while "" or "usa" becomes "??".
            if (countryCode == null || countryCode.length != 2) {
                countryCode = "??"
            } else {
                countryCode = countryCode.uppercase(Locale.US)
            }
            return countryCode
        } catch (ex: Exception) {
            ex.printStackTrace()
            return "cn"
        }

    }

}
