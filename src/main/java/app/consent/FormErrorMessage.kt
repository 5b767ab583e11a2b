package app.consent

import com.google.android.ump.FormError

internal class FormErrorMessage(@JvmField val error: FormError) : Function0<Any> {
    /**
     * error.errorCode is read only when the message is invoked.
     */
    override fun invoke() = "loadForm: onLoaded error, errorCode: ${error.errorCode}"
}
