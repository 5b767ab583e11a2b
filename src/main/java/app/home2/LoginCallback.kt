package app.home2

import app.login.LoginFragment

/**
 * The in-page login finished: the link that needed it is parsed again, taken from the link box
 * (else the last parsed link).
 */
class LoginCallback(private val fragment: InsFragment) : LoginFragment.OnCompleteListener {
    override fun onComplete() {
        val link = fragment.binding.editText.text?.toString()?.trim().takeUnless { it.isNullOrEmpty() }
            ?: fragment.lastParseLink
        if (!link.isNullOrEmpty()) {
            fragment.parseLink(link, false)
        }
    }
}
