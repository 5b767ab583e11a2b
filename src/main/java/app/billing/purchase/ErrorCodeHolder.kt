/*
 * Holds an observable integer error code that starts at -2000.
 */
package app.billing.purchase

import androidx.lifecycle.MutableLiveData

class ErrorCodeHolder {
    val errorCode = MutableLiveData(-2000)
}
