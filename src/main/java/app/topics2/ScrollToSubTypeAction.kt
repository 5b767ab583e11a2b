/*
 * Handles a sub-type tap: selects it on the controller, then scrolls the sub-type strip so that
 * entry sits at the given pixel offset from the start.
 */
package app.topics2

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

class ScrollToSubTypeAction(val offset: Int, val owner: TopicsController) : (TopicsSubType) -> Unit {
    override fun invoke(type: TopicsSubType) {
        owner.selectSubType(type)
        val subTypeIndex= owner.currentTopicsType?.subTypeList?.indexOf(type)?:-1

        val subTypeSize = owner.currentTopicsType?.subTypeList?.size?:0
        // A sub-type missing from the current type's list gives index -1, which scrolls to
        // position 0.
        val pos = when{
            subTypeIndex>subTypeSize -> subTypeSize
            subTypeIndex < 0 -> 0
            else -> subTypeIndex
        }

        owner.layoutManager?.scrollToPositionWithOffset(pos, offset)
    }
}
