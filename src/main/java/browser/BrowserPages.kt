package browser

/**
 * Names of the pages the in-app browser remembers as its current page.
 */
object BrowserPages {
    /** The Instagram login page. */
    const val LOGIN = "login"
}
