package session

/*
 * The login screen's session, kept for the whole process so a recreated login screen does not
 * start a second one. While a session runs, sessionWasLoggedIn tells whether an account was
 * logged in before it began and sessionCookie holds that account's cookie, restored if the login
 * is abandoned.
 */

@JvmField
var sessionStarted: Boolean = false

@JvmField
var sessionWasLoggedIn: Boolean = false

@JvmField
var sessionCookie: String? = null
