/*
 * Builds a message text with the stored image width and height each time it is invoked.
 */
package app.dialog

class ImageSizeLog(private val imageWidth: Int, private val imageHeight: Int) :
    Function0<String> {
    override fun invoke(): String {
        return "initImageWidthHeight: imageWidth: $imageWidth, imageHeight: $imageHeight"
    }
}
