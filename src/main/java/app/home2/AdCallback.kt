package app.home2

import androidx.lifecycle.Observer

/**
 * Observer of the in-app update state: each value, read as a Boolean (null allowed), goes to the
 * wrapped action.
 */
class AdCallback(private val action: (Boolean?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action(value as Boolean?)
    }
}
