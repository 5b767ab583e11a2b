package app.insta.model

/**
 * Plain holder; every field stays null until assigned.
 */
class InsMediaLink {
    var code: String? = null
    var url: String? = null
    var label: String? = null

    /** The highlight's page on instagram.com, built from its id (url); null without one. */
    val pathname: String? get() = url?.let { "/stories/highlights/$it/" }
}
