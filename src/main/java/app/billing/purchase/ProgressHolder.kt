/*
 * Holds an observable progress integer that starts with no value set.
 */
package app.billing.purchase

import androidx.lifecycle.MutableLiveData

class ProgressHolder {
    val progress = MutableLiveData<Int>()
}
