/*
 * Holds DEFAULT_INT; reading a const val is inlined and does not run the init block.
 */
package ui.dialog

import androidx.lifecycle.MutableLiveData

object VersionConstants {
    const val DEFAULT_INT = 0

    init {
        MutableLiveData<Any?>()
    }
}
