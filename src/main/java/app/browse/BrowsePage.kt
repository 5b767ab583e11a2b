package app.browse

/**
 * A page of browsed content.
 */
interface BrowsePage {
    /** Loads the page's content; refresh is true for a pull-to-refresh, which starts over. */
    interface Loader {
        fun load(refresh: Boolean)
    }
}
