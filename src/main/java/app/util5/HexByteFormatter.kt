/*
 * Formats one unsigned byte as two lowercase hex digits; for example, 10 becomes "0a".
 */
package app.util5

object HexByteFormatter : (UByte) -> String {

    override fun invoke(v: UByte): String {
        val code = v.toInt()
        return (code and 0xFF).toString(16).padStart(2, '0')
    }
}
