/*
 * Supplies a new, empty ConsentRequestParameters builder each time it is invoked.
 */
package com.synerix.android.admob.consent

import com.google.android.ump.ConsentRequestParameters

internal object ConsentParamsFactory : () -> ConsentRequestParameters.Builder {
    override fun invoke(): ConsentRequestParameters.Builder = ConsentRequestParameters.Builder()
}
