/*
 * Lazy log message embedding the value; a null value prints as "null".
 */
package app.download.fragment

class ShowIntAdLog(val value: String?) : () -> Any {
    override fun invoke(): Any {
        return "Advert:: onChanged: showIntAd 插屏 :::: $value}"
    }
}
