/*
 * Keeps an observable accepted flag that starts as false.
 */
package app.privacy2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PrivacyViewModel : ViewModel() {
    val accepted: MutableLiveData<Boolean> = MutableLiveData(false)
}
