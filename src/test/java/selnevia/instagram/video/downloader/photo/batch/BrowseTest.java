package selnevia.instagram.video.downloader.photo.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.account.AccountManager;
import app.ui3.StoryHomeFragment;
import insta.InstaServer;
import selnevia.instagram.video.downloader.photo.view.activity.HighlightDetailActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity;
import selnevia.instagram.video.downloader.photo.view.activity.TagDetailActivity;
import testing.Device;
import testing.Posts;

/**
 * The batch screens fill from the network's stand-in, logged in: a hashtag's posts from the
 * mirror, a highlight's stories, the account's saved posts.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public Posts posts = new Posts();

    @Before
    public void setUp() throws Exception {
        Device.upForAWhile();
        posts.file("alice/avatar.jpg")
                .file("alice/CPhoto1/1.jpg")
                .file("alice/CPhoto1/caption.txt", "Sunny #summer")
                .file("alice/CAlbum2/1.jpg")
                .file("alice/CAlbum2/2.jpg")
                .file("alice/CAlbum2/caption.txt", "Trip #summer")
                .file("alice/stories/1.jpg")
                .file("alice/highlights/Trips/1.jpg")
                .file("alice/highlights/Trips/2.jpg")
                .file("me/saved.txt", "CPhoto1\nCAlbum2\n");
        String cookie = "sessionid=s1; ds_user_id=" + InstaServer.userId("me") + ";";
        CookieManager.getInstance().setCookie("https://www.instagram.com/", cookie);
        AccountManager.INSTANCE.addAccount(cookie, false);
    }

    private <T extends BatchDownloadActivity> T batch(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent.setClass(ApplicationProvider.getApplicationContext(), type)).setup().get();
        Posts.until(() -> !a.getBatchItems().isEmpty());
        return a;
    }

    /** The distinct posts listed: each parse result the screen sees reloads it, and reloads may overlap. */
    private static long posts(BatchDownloadActivity a) {
        return a.getBatchItems().stream().map(b -> b.getTimelineDataNode().id).distinct().count();
    }

    @Test
    public void feedTabsListTheUsersPostsAndStories() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PersonalFeedActivity.class)
                .putExtra("username", "alice").putExtra("userId", InstaServer.userId("alice"));
        PersonalFeedActivity a = Robolectric.buildActivity(PersonalFeedActivity.class, intent).setup().get();
        Posts.until(() -> a.currentFragment().getBatches().size() == 2);
        a.getBinding().tabLayout.getTabAt(1).select();
        Posts.until(() -> a.currentFragment() instanceof StoryHomeFragment && a.currentFragment().getBatches().size() == 1);
    }

    @Test
    public void hashtagPageListsTheTaggedPosts() throws Exception {
        TagDetailActivity a = batch(TagDetailActivity.class, new Intent().putExtra("tag_name", "#summer"));
        assertEquals(2, posts(a));
    }

    @Test
    public void highlightListsItsStories() throws Exception {
        HighlightDetailActivity a = batch(HighlightDetailActivity.class, new Intent().putExtra("highlight_id", Long.toString(Integer.toUnsignedLong("alice/highlights/Trips".hashCode()) + 1000000L)).putExtra("highlight_title", "Trips"));
        assertEquals(2, posts(a));
    }

    @Test
    public void savedMediaListsTheAccountsSavedPosts() throws Exception {
        MySavedMediaActivity a = batch(MySavedMediaActivity.class, new Intent());
        assertEquals(2, posts(a));
    }
}
