package app.runnable

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.synerix.android.admob.consent.ConsentManager

/**
 * The consent status is known. When consent is still required the form is loaded so show() can
 * present it; otherwise ads may be requested at once, which is saved for the next launch.
 */
class ConsentUpdateSuccessCallback(private val manager: ConsentManager) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        manager.logEvent(manager.consentInformation.consentStatus, "consent_info_request_success")
        if (manager.consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            UserMessagingPlatform.loadConsentForm(
                manager.context,
                { form ->
                    manager.consentForm = form
                    manager.formLoaded = true
                    manager.onFormSuccess?.invoke()
                },
                { error ->
                    manager.formLoaded = false
                    manager.logEvent(error.errorCode, "consent_form_load_error")
                    manager.onFormError?.invoke(manager.isRequestAd, error.errorCode)
                }
            )
        } else {
            manager.isRequestAd = true
            manager.saveConsentState()
            manager.onFormSuccess?.invoke()
        }
    }
}
