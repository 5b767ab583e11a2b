package app.zenroto

/**
 * Fixed text for a video that is played from the network because its file is not there.
 */
object VideoHolderPositionLogD : () -> Any {
    override fun invoke(): Any = "MultiFragmentItemAdapterTT:: refreshVideoInfo: play remote"
}
