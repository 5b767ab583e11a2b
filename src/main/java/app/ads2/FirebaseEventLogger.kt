package app.ads2

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends each ad event to Firebase Analytics under its own name, with its bundle as parameters.
 */
class FirebaseEventLogger(context: Context) : (String, Bundle?) -> Unit {
    private val appContext: Context = context.applicationContext

    override fun invoke(event: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(appContext).logEvent(event, params)
    }
}
