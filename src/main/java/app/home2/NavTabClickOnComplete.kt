/*
 * Once login completes, performs a click on the fragment's tvFirst view.
 */
package app.home2

import app.login.LoginFragment

class NavTabClickOnComplete(private val fragment: InsFragment) : LoginFragment.OnCompleteListener {
    override fun onComplete() {
        fragment.binding.tvFirst.performClick()
    }
}
