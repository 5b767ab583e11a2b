package app.consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.synerix.android.admob.consent.ConsentManager

/**
 * The consent form was closed. Ads may be requested once consent is obtained or not required;
 * that answer is saved for the next launch before the manager's dismiss callback runs.
 */
class ConsentFormDismissCallback(private val manager: ConsentManager) :
    ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            manager.logEvent(formError.errorCode, "consent_form_show_error")
        }
        val status = manager.consentInformation.consentStatus
        manager.isRequestAd = status == ConsentInformation.ConsentStatus.OBTAINED ||
            status == ConsentInformation.ConsentStatus.NOT_REQUIRED
        manager.saveConsentState()
        manager.onFormDismiss?.invoke()
    }
}
