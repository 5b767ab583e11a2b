/*
 * Creates footer view holders for RecommendPostController's list. The footer layout is inflated
 * using the parent for layout params but not attached, then wrapped in the owner's inner
 * FooterHolder.
 */
package app.dalvalin

import android.view.LayoutInflater
import android.view.ViewGroup
import selnevia.instagram.video.downloader.photo.ig.R

class FooterViewCreator(private val owner: RecommendPostController) :
    (ViewGroup) -> RecommendPostController.FooterHolder {
    override fun invoke(parent: ViewGroup): RecommendPostController.FooterHolder {
        return owner.FooterHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.personal_recommend_footer_layout,
                parent,
                false
            )
        )
    }
}
