/*
 * Covers the profile page and the task model behind its downloads. setUp writes media files
 * through the Posts rule per user and post folder, logs in and sets the free remaining count to 6;
 * profile() injects a load factory holding one PersonalBean for the user, opens the page and waits
 * until the two posts' check marks show. Tapping check marks updates the download button's count,
 * tapping the button starts downloads, and completion is read back from MediaInfoDatabase2 rows.
 * Other tests drive PersonalBean's timeline paging and story loader, and TaskViewModel's addTasks,
 * progress callback and clearing, without the page's taps.
 */
package selnevia.instagram.video.downloader.photo.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.liulishuo.okdownload.core.cause.EndCause;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.timeline.PersonalBean;
import downloads.db.DownloadInfo;
import com.synerix.android.downloads.db.MediaInfoDatabase2;
import selnevia.instagram.video.downloader.photo.ig.R;
import insta.InstaServer;
import listeners.PersonalItemsBase;
import reward.RewardDialog;
import reward.RewardManager;
import testing.Device;
import testing.Posts;

/**
 * A user's profile page lists the user's posts from the network's stand-in; picked posts are
 * downloaded together, up to the free user's remaining count.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @Rule
    public Posts posts = new Posts();

    @Before
    public void setUp() throws Exception {
        Device.upForAWhile();
        // A free user's first start: the remaining downloads are the default 6.
        RewardManager.getInstance().setRewardCount(6);
        // Paths are user folder, post folder, media file; avatar.jpg sits at the user level, one
        // post has two images and another has both an mp4 and a jpg.
        posts.file("alice/avatar.jpg")
                .file("alice/CPhoto1/1.jpg")
                .file("alice/CAlbum2/1.jpg")
                .file("alice/CAlbum2/2.jpg")
                .file("bob/CBob1/1.jpg")
                .file("bob/CBob2/1.mp4")
                .file("bob/CBob2/1.jpg");
        // Downloads and profile loads here run as this logged-in user.
        Posts.logIn("me");
    }

    /** A user's profile page, opened as a downloaded item of theirs opens it, once their two posts show. */
    private PersonalActivity profile(String user) throws Exception {
        // Set before the activity is built; the page lists the one bean the factory creates, keyed
        // by the user name and the server's id for that user.
        PersonalActivity.pendingLoadFactory = new PersonalItemsBase() {
            @Override
            public ArrayList<PersonalBean> createItems() {
                ArrayList<PersonalBean> l = new ArrayList<>();
                l.add(PersonalBean.getOrCreate(user, InstaServer.userId(user), null, true));
                return l;
            }
        };
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Each user opened through this helper has exactly two posts, so two shown check marks
        // means the grid has loaded.
        Posts.until(() -> selectable(a).size() == 2);
        return a;
    }

    @Test
    public void twoPostsPickedOnAProfileAreDownloaded() throws Exception {
        PersonalActivity a = profile("alice");
        for (View v : selectable(a)) tap(v);
        // Two picks are within the six remaining, so the button reads 2.
        assertEquals(a.getString(R.string.download_num, 2), a.binding.getTvDownload().getText().toString());
        tap(a.binding.getTvDownload());
        // Completion is read from the database rows, one per post link, rather than from the
        // screen.
        Posts.until(() -> completed("https://www.instagram.com/p/CPhoto1/") && completed("https://www.instagram.com/p/CAlbum2/"));
    }

    @Test
    public void aFreeUserPickingPastTheRemainingCountIsOfferedTheRewardAd() throws Exception {
        // Only one download remains for this test.
        RewardManager.getInstance().setRewardCount(1);
        PersonalActivity a = profile("bob");
        for (View v : selectable(a)) tap(v);
        // Both marks were tapped but the button reads 1: the pick past the remaining count is not
        // added, and the reward-ad dialog shows.
        assertEquals(a.getString(R.string.download_num, 1), a.binding.getTvDownload().getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aProfilesHighlightPagesListTheirStories() throws Exception {
        // A user of its own: the process keeps each user's loaded pages, from an earlier test's server.
        posts.file("dave/CDave1/1.jpg").file("dave/CDave2/1.jpg")
                .file("dave/highlights/Trips/1.jpg").file("dave/highlights/Trips/2.jpg").file("dave/highlights/Food/1.jpg");
        PersonalActivity a = profile("dave");
        // withText returns the label's view, so the loop climbs parents to the first clickable
        // one, which takes the tap.
        View story = Device.withText(a.getWindow().getDecorView(), "Story");
        while (!story.isClickable()) story = (View) story.getParent();
        tap(story);
        // Each highlight's page asks for its stories by the id the highlights tray gives.
        PersonalBean.StoryLoader loader = PersonalBean.getOrCreate("dave", null, null).getStoryLoader();
        // The two highlight folders hold 2 and 1 images; requests with no stories yet are skipped,
        // and the sorted sizes must be [1, 2].
        Posts.until(() -> loader.getRequests().values().stream().filter(r -> r.getStories() != null).map(r -> r.getStories().size()).sorted().toList().equals(List.of(1, 2)));
    }

    @Test
    public void aProfilesPostsComeFifteenAPageTheNextAfterTheLastOnesId() throws Exception {
        // Sixteen one-image posts for a user no earlier test has loaded.
        for (int i = 0; i < 16; i++) posts.file("carol/CCarol" + i + "/1.jpg");
        PersonalBean carol = PersonalBean.getOrCreate("carol", null, null, true);
        List<Integer> pages = new ArrayList<>();
        // Records the size of each list handed to the callback, one entry per answered load.
        kotlin.jvm.functions.Function2<Boolean, List<app.timeline.TimelineItem>, kotlin.Unit> done = (ok, list) -> {
            pages.add(list.size());
            return kotlin.Unit.INSTANCE;
        };
        // Returns true when a load is started; the first call and the second differ only in the
        // second flag.
        assertTrue(carol.timeline.load(false, false, done));
        Posts.until(() -> pages.size() == 1);
        assertTrue(carol.timeline.load(false, true, done));
        Posts.until(() -> pages.size() == 2);
        // The second answer holds 16, not the single post of the second page, so the callback
        // receives the whole list loaded so far: 15, then 15 + 1.
        assertEquals(List.of(15, 16), pages);
        // The last page has no next one.
        assertEquals(false, carol.timeline.load(false, true, done));
    }

    /** A post picked again while its download runs is listed once, so progress stays at 0 of 1. */
    @Test
    public void aPostPickedTwiceIsCountedOnce() {
        listeners.TaskViewModel model = new listeners.TaskViewModel();
        List<Integer> done = new ArrayList<>();
        model.progressListener = (d, total) -> { done.add(d); return kotlin.Unit.INSTANCE; };
        // The same TaskVO object is added in both calls below.
        bean.TaskVO task = new bean.TaskVO(new DownloadInfo("https://www.instagram.com/p/CPhoto1/", "alice", null, null, null, null, null, 0L, 0L, "photo", 0L, null, 0, null), new ArrayList<>(), true);
        model.addTasks(new java.util.HashSet<>(List.of(task)));
        // Added again in a new set: the model keeps one entry, and each addTasks call still
        // reports progress, 0 done each time.
        model.addTasks(new java.util.HashSet<>(List.of(task)));
        assertEquals(List.of(0, 0), done);
        assertEquals(1, model.taskList.size());
    }

    /** A closed profile page's model hears no more of its tasks: the one it listed ends unreported. */
    @Test
    public void aClearedTaskModelHearsNoMoreUpdates() {
        androidx.lifecycle.ViewModelStore store = new androidx.lifecycle.ViewModelStore();
        // Obtained through a provider tied to its own ViewModelStore, so store.clear() below runs
        // the model's onCleared.
        listeners.TaskViewModel model = new androidx.lifecycle.ViewModelProvider(store, new androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(listeners.TaskViewModel.class);
        List<Integer> done = new ArrayList<>();
        model.progressListener = (d, total) -> { done.add(d); return kotlin.Unit.INSTANCE; };
        bean.TaskVO task = new bean.TaskVO(new DownloadInfo("https://www.instagram.com/p/CPhoto1/", "alice", null, null, null, null, null, 0L, 0L, "photo", 0L, null, 0, null), new ArrayList<>(), true);
        model.addTasks(new java.util.HashSet<>(List.of(task)));
        store.clear();
        // The task posted to the shared LiveData after clearing brings no further progress call,
        // so only addTasks' 0 remains.
        download2.DownloadStore2.taskLiveData.setValue(task);
        assertEquals(List.of(0), done);
    }

    /** The check marks shown on the posts grid. */
    private static List<View> selectable(PersonalActivity a) {
        // Runs pending main-looper work first, so the grid reflects the latest loads and taps.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View v, List<View> found) {
        // isShown also requires every ancestor to be visible, so marks in hidden parts of the
        // window are left out.
        if (v.getId() == R.id.ivSelected && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }

    /** A tap, a while after the one before (the app throttles taps). */
    private static void tap(View v) {
        // Moves the clock on before the tap, then runs the main-looper work the tap posted.
        Device.upForAWhile();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans every row of the downloads database; a row counts only when its source equals the link
     * and its endCause, stored as an EndCause ordinal, equals COMPLETED's; rows with a null
     * endCause are skipped.
     */
    private static boolean completed(String link) {
        for (DownloadInfo info : MediaInfoDatabase2.Companion.getInstance(ApplicationProvider.getApplicationContext()).infoDao().getAll())
            if (link.equals(info.source) && info.endCause != null && info.endCause == EndCause.COMPLETED.ordinal()) return true;
        return false;
    }
}
