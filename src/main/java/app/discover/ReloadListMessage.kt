/*
 * Builds the reload log text from the list only when the logger calls it.
 */
package app.discover

import app.insta.model.InsPostData

class ReloadListMessage(private val list: List<InsPostData>) :() -> Any?{
    override fun invoke() = "reloadExploreData: list: $list"
}
