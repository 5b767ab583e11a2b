/*
 * Observable splash-screen state; initTracked and adShowing start false, and state starts with no
 * value.
 */
package app.splash

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel() {
    val state: ObservableField<Any> = ObservableField()
    var initTracked: ObservableField<Boolean> = ObservableField(false)
    val adShowing: ObservableField<Boolean> = ObservableField(false)
}
