/*
 * Builds a deferred log message reporting the consent manager's formLoaded value when invoked.
 */
package app.consent

import com.synerix.android.admob.consent.ConsentManager

internal class ConsentLoadingMessage(@JvmField val consentManager: ConsentManager) :
    Function0<Any> {
    override fun invoke() = "loadForm: isLoading: ${consentManager.formLoaded}"
}
