/*
 * Drives the personal feed, hashtag, highlight and saved-media screens under Robolectric against
 * posts served from files that the Posts rule lays out, logged in as "me". Helpers open a screen
 * and wait with Posts.until until its list shows the expected number of distinct posts, then find
 * rows by walking the view tree for RecyclerView children whose holder matches. A tap only records
 * the activity it asks for, so tap reads that intent, checks its class and builds the activity
 * from it. Downloads are checked through DownloadStore2's list and Downloaded.completed, keyed by
 * post link.
 */
package selnevia.instagram.video.downloader.photo.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import androidx.recyclerview.widget.RecyclerView;

import app.batchdownload.ui.BatchViewHolder;
import app.qa.ui.HighlightViewHolder;
import bean.TaskVO;
import download2.DownloadStore2;
import app.ui3.StoryHomeFragment;
import insta.InstaServer;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.detail.StoryPreviewActivity;
import selnevia.instagram.video.downloader.photo.view.activity.HighlightDetailActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity;
import selnevia.instagram.video.downloader.photo.view.activity.TagDetailActivity;
import testing.Device;
import testing.Downloaded;
import testing.Posts;

/**
 * The batch screens fill from the network's stand-in, logged in: a hashtag's posts from the
 * mirror, a highlight's stories, the account's saved posts.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The rule's files set what each test's screens receive.
     */
    @Rule
    public Posts posts = new Posts();

    @Before
    public void setUp() throws Exception {
        Device.upForAWhile();
        // alice has a photo post and a two-image album, both captioned with #summer, one story and
        // a two-image highlight named Trips; me/saved.txt lists the two post codes, one per line,
        // for the saved page.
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
        // The saved page reads the logged-in account's list, here the one under me.
        Posts.logIn("me");
    }

    /** A batch screen, once it shows the two posts each of these pages holds. */
    private <T extends BatchDownloadActivity> T batch(Class<T> type, Intent intent) throws Exception {
        // setClass fills in the component, so callers can pass a bare Intent holding only extras;
        // setup runs the activity through create, start and resume.
        T a = Robolectric.buildActivity(type, intent.setClass(ApplicationProvider.getApplicationContext(), type)).setup().get();
        // Counts distinct posts, not rows, since the list may hold a post twice.
        Posts.until(() -> posts(a) == 2);
        return a;
    }

    /**
     * The distinct posts shown: each parse result the screen sees reloads it, and reloads may overlap, each
     * adding the posts on its own thread, so the list fills in steps and may hold a post twice.
     */
    private static long posts(BatchDownloadActivity a) {
        return distinct(a.getAdapter().items);
    }

    private static long distinct(java.util.List<selnevia.instagram.video.downloader.photo.data.BatchBean> batches) {
        // Counts the distinct timeline node ids, e.g. rows for posts A, B, A count as 2.
        return batches.stream().map(b -> b.getTimelineDataNode().id).distinct().count();
    }

    private PersonalFeedActivity feed() throws Exception {
        // The feed is opened for alice by name and by the id InstaServer gives her; its first
        // fragment must show both her posts.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PersonalFeedActivity.class)
                .putExtra("username", "alice").putExtra("userId", InstaServer.userId("alice"));
        PersonalFeedActivity a = Robolectric.buildActivity(PersonalFeedActivity.class, intent).setup().get();
        Posts.until(() -> distinct(a.currentFragment().getBatches()) == 2);
        return a;
    }

    private static StoryHomeFragment stories(PersonalFeedActivity a) throws Exception {
        // Tab 1 switches the feed to a StoryHomeFragment, and the wait ends once that fragment
        // shows one distinct batch.
        a.getBinding().tabLayout.getTabAt(1).select();
        Posts.until(() -> a.currentFragment() instanceof StoryHomeFragment && distinct(a.currentFragment().getBatches()) == 1);
        return (StoryHomeFragment) a.currentFragment();
    }

    /** Taps the first shown row whose holder passes, then starts the activity the tap asked for. */
    private static <T extends Activity> T tap(Activity a, java.util.function.Predicate<RecyclerView.ViewHolder> row, Class<T> type) throws Exception {
        // Waits for a matching row, clicks it, then takes the intent the tap recorded; if none was
        // recorded the next lines fail on null.
        Posts.until(() -> find(a.getWindow().getDecorView(), row) != null);
        Device.upForAWhile();
        find(a.getWindow().getDecorView(), row).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Building from the recorded intent passes its extras on to the new activity.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static View find(View v, java.util.function.Predicate<RecyclerView.ViewHolder> row) {
        // A view matches only as a direct child of a RecyclerView, while shown, with a holder that
        // passes; the search is depth-first and returns the first match in child order, or null.
        if (v.getParent() instanceof RecyclerView && v.isShown() && row.test(((RecyclerView) v.getParent()).getChildViewHolder(v))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), row);
            if (found != null) return found;
        }
        return null;
    }

    private static java.util.function.Predicate<RecyclerView.ViewHolder> post(String link) {
        // Matches rows by text in their batch title, such as a post link like "/p/CAlbum2/" or the
        // "insaver_add_story" the story rows are expected to carry.
        return h -> h instanceof BatchViewHolder && ((BatchViewHolder) h).batchBean != null && ((BatchViewHolder) h).batchBean.getTitle().contains(link);
    }

    @Test
    public void feedTabsListTheUsersPostsAndStories() throws Exception {
        // Passes once both waits finish: two posts on the first tab, then one batch on the stories
        // tab.
        stories(feed());
    }

    @Test
    public void anAlbumTappedInTheFeedOpensItsPagesInTheDetailAndIsStoredWithTheTabsName() throws Exception {
        // The album's two images give the detail pager two pages and the indicator two children.
        PostGalleryDetailActivity detail = tap(feed(), post("/p/CAlbum2/"), PostGalleryDetailActivity.class);
        Posts.until(() -> detail.getGallery() != null);
        assertEquals(2, detail.getBinding().previewPager.getAdapter().getItemCount());
        assertEquals(2, detail.getBinding().indicatorLayout.getChildCount());
        // The detail's parse stores and downloads the post with its source, the feed tab's name; only a pasted,
        // copied or shared link's post opens the after-download screen.
        Posts.until(() -> stored("https://www.instagram.com/p/CAlbum2/") != null && Downloaded.completed("https://www.instagram.com/p/CAlbum2/") != null);
        assertEquals("post_tab", stored("https://www.instagram.com/p/CAlbum2/").getTag());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aStoryTappedInTheStoriesTabOpensItsTray() throws Exception {
        PersonalFeedActivity feed = feed();
        stories(feed);
        // The tray holds alice's single story and names her.
        StoryPreviewActivity tray = tap(feed, post("insaver_add_story"), StoryPreviewActivity.class);
        assertEquals(1, tray.getBinding().previewPager.getAdapter().getItemCount());
        assertEquals("alice", tray.getBinding().addText.getText().toString());
    }

    @Test
    public void hashtagPageListsTheTaggedPosts() throws Exception {
        // The tag is given with its "#"; the test passes once both tagged posts are shown.
        batch(TagDetailActivity.class, new Intent().putExtra("tag_name", "#summer"));
    }

    /** Taps the row at position, a while after the tap before. */
    private static void select(BatchDownloadActivity a, int position) throws Exception {
        // The holder is null until the row is laid out, hence the wait before clicking; settle
        // lets the click's work run.
        Posts.until(() -> a.getBinding().recyclerView.findViewHolderForAdapterPosition(position) != null);
        Device.upForAWhile();
        a.getBinding().recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Device.settle();
    }

    /** Picks a batch screen's two posts and starts their download; both posts download. Answers their links. */
    private static java.util.List<String> pickBothAndDownload(BatchDownloadActivity a) throws Exception {
        // A tapped row enters multi-select, itself picked; the other post is picked by its check box.
        select(a, 0);
        // other is the first row with a different post id, since a repeated post could sit at
        // position 1.
        String first = a.getAdapter().items.get(0).getTimelineDataNode().id;
        int other = java.util.stream.IntStream.range(0, a.getAdapter().items.size())
                .filter(i -> !first.equals(a.getAdapter().items.get(i).getTimelineDataNode().id)).findFirst().getAsInt();
        // After the first tap the first row is checked and the other row shows its check box, so
        // multi-select is on.
        assertTrue(a.getAdapter().items.get(0).isChecked() && a.getAdapter().items.get(other).isShowCheckBox());
        ((BatchViewHolder) a.getBinding().recyclerView.findViewHolderForAdapterPosition(other)).getCheckBox().performClick();
        Device.upForAWhile();
        // Tapping the subtitle starts the download of the checked posts; their titles serve as the
        // links checked below.
        a.getBinding().subtitleView.performClick();
        java.util.List<String> picked = java.util.List.of(a.getAdapter().items.get(0).getTitle(), a.getAdapter().items.get(other).getTitle());
        Posts.until(() -> picked.stream().allMatch(link -> Downloaded.completed(link) != null));
        return picked;
    }

    @Test
    public void postsPickedOnAHashtagPageAreDownloadedTogether() throws Exception {
        pickBothAndDownload(batch(TagDetailActivity.class, new Intent().putExtra("tag_name", "#summer")));
    }

    private static TaskVO stored(String link) {
        java.util.List<TaskVO> tasks = DownloadStore2.INSTANCE.getDownloadsLiveData().getValue();
        // Looks up the stored download whose media URL equals the link; null while the list is
        // unpublished or holds no match.
        if (tasks != null) for (TaskVO task : tasks) if (link.equals(task.mediaInfo.getUrl())) return task;
        return null;
    }

    @Test
    public void aHighlightTappedInTheStoriesTabListsItsStoriesWhichOpenItsTray() throws Exception {
        PersonalFeedActivity feed = feed();
        stories(feed);
        // The highlight row is found by its holder type, not by a title.
        HighlightDetailActivity a = tap(feed, h -> h instanceof HighlightViewHolder, HighlightDetailActivity.class);
        Posts.until(() -> posts(a) == 2);
        // Out of multi-select a tap enters it; in it a tap opens the row.
        select(a, 0);
        // The tray shows both of the highlight's stories.
        StoryPreviewActivity tray = tap(a, post("insaver_add_story"), StoryPreviewActivity.class);
        assertEquals(2, tray.getBinding().previewPager.getAdapter().getItemCount());
    }

    @Test
    public void savedMediaListsTheAccountsSavedPostsWhichArePickedAndDownloadedTogether() throws Exception {
        MySavedMediaActivity a = batch(MySavedMediaActivity.class, new Intent());
        // The network error layout stays hidden, so the saved list loaded.
        assertEquals(View.GONE, a.getBinding().layoutNetworkError.getRoot().getVisibility());
        java.util.List<String> picked = pickBothAndDownload(a);
        // Their rows show the finished downloads, no longer loading.
        Posts.until(() -> picked.stream().map(link -> find(a.getWindow().getDecorView(), post(link)))
                .allMatch(row -> row != null && row.findViewById(R.id.mask).getVisibility() == View.GONE));
    }
}
