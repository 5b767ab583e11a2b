/*
 * Signs each outgoing purchase request with a short-lived HS256 JWT and sets the Authorization and
 * User-Agent headers. The token and its creation time live in PurchaseState and are shared across
 * requests. A non-empty token under 30 minutes old is reused; otherwise a new one is built from
 * the config and the server time. If signing fails, the request goes out unchanged.
 */
package purchase3

import android.util.Log
import app.parser.PurchaseState
import billing.BillingManager
import com.google.gson.Gson
import okhttp3.Interceptor.Chain as InterceptorChain
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import javax.crypto.SecretKey
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor
import okhttp3.Request
import org.json.JSONObject

object PurchaseAuth {

    val gson = Gson()

    class JwtInterceptor() : Interceptor {

        override fun intercept(chain: InterceptorChain): HttpResponse {
            val userId = BillingManager.userIdManager.getUserId()

            val configSettings = BillingManager.getPurchaseConfigSettings()
            val now = System.currentTimeMillis()
            // Cache age uses the device clock, while iat and exp below use server time.
            val passedMillis = now - PurchaseState.lastTokenTime
            // 1,800,000 ms; the token's exp is likewise set 30 minutes after its iat.
            val maxTime = TimeUnit.MINUTES.toMillis(30)
            val msg = "passedMillis=$passedMillis, maxTime=$maxTime"
            if (BillingManager.isDebug) {
                Log.d("PurchaseAgent::", msg)
            }

            // Reuse the cached token while it is younger than maxTime
            val token = if (PurchaseState.token.isNotEmpty() && passedMillis < maxTime) {
                if (BillingManager.isDebug) {
                    Log.d("PurchaseAgent::", "Token is valid, just return")
                }
                PurchaseState.token
            } else {
                // Server milliseconds are truncated to seconds: 12,345,678 ms gives iat 12,345 and
                // exp 12,345 + 1,800 = 14,145.
                val timestamp = TimeUnit.SECONDS.convert(BillingManager.getServerTime(), TimeUnit.MILLISECONDS)
                val payload = JSONObject()
                payload.put("aud", "woolong-v1")
                payload.put("exp", TimeUnit.MINUTES.toSeconds(30) + timestamp)
                payload.put("iat", timestamp)
                payload.put("iss", configSettings.jwtIss)
                payload.put("kid", configSettings.jwtKid)
                val identity = JSONObject()
                identity.put("user_id", userId)
                identity.put("app_platform", "android")
                identity.put("app_version", configSettings.appVersion)
                identity.put("app_package_name", configSettings.appPackage)

                payload.put("identity", identity)

                // The lazy delegate delays building the key until signWith reads it, inside the
                // try, so a null jwtKey is caught there too.
                val key: SecretKey by lazy { Keys.hmacShaKeyFor(configSettings.jwtKey!!.toByteArray(StandardCharsets.UTF_8)) }
                // A signing failure (a missing or short key included) yields an empty token. The request then goes out without
                // Authorization.
                val assertion = try {
                    Jwts.builder()
                            .setHeaderParam("alg", "HS256")
                            .setHeaderParam("typ", "JWT")
                            .signWith(key, SignatureAlgorithm.HS256)
                            .setPayload(payload.toString())
                            .compact()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // An empty result is stored as well, but isNotEmpty fails on the next request, so
                // signing is retried each time until it succeeds.
                PurchaseState.token = assertion
                PurchaseState.lastTokenTime = System.currentTimeMillis()

                if (BillingManager.isDebug) {
                    Log.d("PurchaseAgent::", "create new JwtToken, id=${userId}")
                }
                assertion
            }
            if (token.isEmpty()) {
                return chain.proceed(chain.request())
            }

            val newRequest: Request = with (chain.request().newBuilder()) {
                // header replaces any Authorization already on the request.
                header("Authorization", "Bearer $token")
                val userAgent = BillingManager.getPurchaseConfigSettings().let { appConfig->
                    "X-Android/${appConfig.projectName}/${appConfig.appVersion}"
                }
                // The string always starts with X-Android/, so this check always passes and
                // User-Agent is always set.
                if (userAgent.isNotEmpty()) {
                    header("User-Agent", "X-Android/${BillingManager.getPurchaseConfigSettings().projectName}/${BillingManager.getPurchaseConfigSettings().appVersion}")
                }
                build()
            }
            return chain.proceed(newRequest)
        }
    }
}
