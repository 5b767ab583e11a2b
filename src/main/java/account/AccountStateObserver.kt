package account

import androidx.lifecycle.Observer

/**
 * Runs the given action whenever the current account changes; the account value itself is not
 * read.
 */
class AccountStateObserver(private val action: () -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action()
    }
}
