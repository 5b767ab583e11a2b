/*
 * Holds one extraction's state: key, status code, message and output uri.
 */
package download

data class ExtractResult(
    var sourceLink: String,
    var code: Int,
    var msg: String,
    var uri: String
)
