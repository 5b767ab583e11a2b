/*
 * Holds a media link's code, url and label, all null by default.
 */
package app.insta.model

class InsMediaLink {
    var code: String? = null
    var url: String? = null
    var label: String? = null
}
