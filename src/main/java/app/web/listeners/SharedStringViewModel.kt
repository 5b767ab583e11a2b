/*
 * Holds one observable string for observers that share this ViewModel.
 */
package app.web.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class SharedStringViewModel : ViewModel() {

    val text = MutableLiveData<String>()

}
