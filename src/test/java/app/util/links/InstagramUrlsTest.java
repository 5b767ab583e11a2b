package app.util.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The link check that a pasted or shared link goes through before it is parsed. */
public class InstagramUrlsTest {
    private static String kind(String url) {
        return InstagramUrls.INSTANCE.classify(url);
    }

    @Test
    public void classifiesEachKindOfLink() {
        assertEquals("post", kind("https://www.instagram.com/p/Cabc123/"));
        assertEquals("post", kind("https://instagram.com/someone/tv/Cabc123/"));
        assertEquals("reel", kind("https://www.instagram.com/reel/Cxyz789/?igsh=1"));
        // a story link is never taken for a post, even with a post-like path after it
        assertEquals("story", kind("https://www.instagram.com/stories/someone/p/123/"));
        assertEquals("picuki", kind("https://www.picuki.com/profile/someone"));
        assertEquals("profile", kind("https://www.instagram.com/someone/"));
        assertEquals("other", kind("https://example.com/p/Cabc123/"));
    }

    @Test
    public void onlyTheSitesRootIsTheHomepage() {
        for (String root : new String[]{"https://www.instagram.com", "https://www.instagram.com/", "https://instagram.com/?hl=en"})
            assertTrue(root, InstagramUrls.INSTANCE.isHomepage(root));
        // Links as the share sheet and "copy link" give them, with a query, and without the last "/".
        for (String link : new String[]{"https://www.instagram.com/p/Cabc123/?igsh=x1", "https://www.instagram.com/reel/Cxyz789/?utm_source=ig_web_copy_link",
                "https://www.instagram.com/stories/someone/123", "https://www.instagram.com/someone"})
            assertFalse(link, InstagramUrls.INSTANCE.isHomepage(link));
    }
}
