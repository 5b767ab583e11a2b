package app.timeline

import app.insta.model.InsMediaLink

/**
 * Receives a user's highlight list as loaded in the background (null when it could not be loaded)
 * and hands it to the story category's callback.
 */
class StoryListCallback(private val category: PersonalBean.StoryCategory) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val list = (result as? List<*>)?.filterIsInstance<InsMediaLink>()
        category.callback?.invoke(list != null, list)
    }
}
