/*
 * Parses a page body for its fixed URL with PostPageParser.parsePostPageWithDefaults, as
 * InstagramPageParser does for posts and reels.
 */
package app.embed

import app.insta.PostPageParser
import app.insta.model.InsPostData

class PostBodyParser(private val url: String) : (String) -> InsPostData? {
    override fun invoke(body: String): InsPostData? {
        return PostPageParser.parsePostPageWithDefaults(url, body)
    }
}
