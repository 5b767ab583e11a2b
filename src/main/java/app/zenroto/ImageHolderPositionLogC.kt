package app.zenroto

/**
 * The image source finally handed to Glide; a null source prints as "null".
 */
class ImageHolderPositionLogC(private val imageUrl: String?) : () -> Any {
    override fun invoke(): Any = "MultiFragmentItemAdapterTT:: onBindViewHolder: imageUrl: $imageUrl"
}
