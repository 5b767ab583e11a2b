package app.zenroto

/**
 * Fixed text for a video that is played from its downloaded file.
 */
object VideoHolderPositionPlayLogC : () -> Any {
    override fun invoke(): Any = "MultiFragmentItemAdapterTT:: refreshVideoInfo: play local"
}
