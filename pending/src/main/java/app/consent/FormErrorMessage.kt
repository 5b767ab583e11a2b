package app.consent

import we.e_2

internal class FormErrorMessage(@JvmField val error: e_2) : Function0<Any> {
    /**
     * error.a is read only when the message is invoked.
     */
    override fun invoke() = "loadForm: onLoaded error, errorCode: ${error.a}"
}
