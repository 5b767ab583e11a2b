/*
 * Builds a refreshFragmentList log line from the fragment's hash code and the indices and flags
 * passed in. The value labelled isShowAd is read from the fragment's pendingPageSelected when
 * invoke runs; it is not passed in.
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

class RefreshFragmentListLog2(val fragment: ZenroToFragment, val defaultIndex: Int, val curShowAd: Boolean, val currentItemIndex: Int, val indexInDataList: Int, val switchToIndex: Int) : () -> Any {
    override fun invoke(): Any =
        "${fragment.hashCode()} ZenroToActivityTT:: refreshFragmentList: defaultIndex: $defaultIndex, curShowAd: $curShowAd" +
            ", isShowAd: ${fragment.pendingPageSelected}, currentItemIndex: $currentItemIndex, indexInDataList: $indexInDataList, switchToIndex: $switchToIndex"
}
