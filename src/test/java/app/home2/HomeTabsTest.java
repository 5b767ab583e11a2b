/*
 * Builds the main screen with chosen remote configuration values and a logged-in account, then
 * checks Home's Explore, My Collection, Trending and Discover pages. Each test fills remote before
 * calling home(), which passes the map to the app state and builds the activity. show() waits
 * until a page is offered in the pager before selecting its tab. Discover tests use discover(),
 * which picks a topic type and returns the view holder of the sub-type page then shown. tearDown
 * clears the topic choices and loaded posts kept in process-wide objects.
 */
package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.discover.ActivityDataObserver;
import app.topics.TopicsCatalog;
import app.topics.TopicsManager;
import app.topics2.DiscoverAdapter;
import download2.DownloadStore2;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType;
import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;
import selnevia.instagram.video.downloader.photo.view.activity.EmptySavedMediaActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.AppState;
import testing.Device;
import testing.Posts;

/** Home's sub-tabs fill from the network's stand-in and from what Remote Config turns on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Rule
    public Posts posts = new Posts();
    /**
     * Remote keys and values for the next home() call. Tests must put their entries in before
     * calling home().
     */
    private final Map<String, String> remote = new HashMap<>();
    /**
     * Kept so the lifecycle test can destroy the screen and compare observers against its
     * activity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Device.upForAWhile();
        // The saved list for the account "me" names both posts, and the album post has two images.
        posts.file("alice/CPhoto1/1.jpg").file("alice/CAlbum2/1.jpg").file("alice/CAlbum2/2.jpg").file("me/saved.txt", "CPhoto1\nCAlbum2\n");
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset();
        // One test process keeps the topics picked and each topic's loaded posts; an app starts without them.
        TopicsManager.setHasSelectedType(false);
        for (TopicsType type : TopicsCatalog.INSTANCE.getTopicTypes()) {
            type.setSelect(false);
            // setShowDataList(null) drops each sub-type's loaded posts.
            for (TopicsSubType subType : type.getSubTypeList()) subType.setShowDataList(null);
        }
    }

    /** The main screen's Home tab, after the first-run dialogs. */
    private HomeTabController home() throws Exception {
        // The values are handed over before the activity is built.
        AppState.remote(remote);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        Device.settle();
        for (Dialog d; (d = ShadowDialog.getLatestDialog()) != null && d.isShowing(); Device.settle()) d.dismiss();
        // The tab controller is taken from the InsFragment found among the activity's fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof InsFragment) return ((InsFragment) f).getPagerHelper();
        throw new AssertionError("no home tab");
    }

    /** Taps the sub-tab of page once it is offered. */
    private static void show(HomeTabController tabs, Object page) throws Exception {
        // getPageFragments can be null at first, so it is checked before contains is called.
        Posts.until(() -> tabs.getPageFragments() != null && tabs.getPageFragments().contains(page));
        // The tab index is the page's index in the page-fragment list.
        tabs.getBinding().tabLayout.getTabAt(tabs.getPageFragments().indexOf(page)).select();
        Device.settle();
    }

    @Test
    public void exploreListsTheNetworksPosts() throws Exception {
        Posts.logIn("me");
        remote.put("is_use_explore", "true");
        HomeTabController tabs = home();
        show(tabs, tabs.getExploreFragment());
        // Only items with data are counted, so a count of 2 means both posts have loaded.
        Posts.until(() -> tabs.getExploreFragment().items.stream().filter(i -> i.getData() != null).count() == 2);
    }

    @Test
    public void myCollectionShowsTheSavedPosts() throws Exception {
        // This account's saved list names two posts, so the saved list must reach two items.
        Posts.logIn("me");
        HomeTabController tabs = home();
        show(tabs, tabs.getCollectAdapter());
        RecyclerView saved = tabs.getCollectAdapter().requireView().findViewById(R.id.rvMySavedMedia);
        Posts.until(() -> saved.getAdapter().getItemCount() == 2);
    }

    @Test
    public void myCollectionWithNothingSavedOpensTheGuide() throws Exception {
        // This account has no saved.txt, so the collection is expected to show its guide card.
        Posts.logIn("alice");
        HomeTabController tabs = home();
        show(tabs, tabs.getCollectAdapter());
        View guide = tabs.getCollectAdapter().requireView().findViewById(R.id.cardMyCollectionStep);
        Posts.until(() -> guide.getVisibility() == View.VISIBLE);
        Device.upForAWhile();
        guide.performClick();
        // Tapping the guide starts the empty-saved-media activity.
        assertEquals(EmptySavedMediaActivity.class.getName(), shadowOf(tabs.getCollectAdapter().requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trendingListsTheConfiguredPostsWhoseMediaAnswer() throws Exception {
        StringBuilder links = new StringBuilder();
        // Ten posts, each with one photo the server serves, are written as a JSON array for the
        // recommend-links key.
        for (int i = 0; i < 10; i++) {
            posts.file("bob/CTrend" + i + "/1.jpg");
            String media = posts.server.url() + "/media/bob/CTrend" + i + "/1.jpg";
            // The first element opens the array and each later one is prefixed with a comma. The
            // closing bracket is appended when the key is put.
            links.append(i > 0 ? "," : "[").append("{\"rawLink\":\"/p/CTrend").append(i).append("/\",\"userName\":\"bob\",\"mediaList\":[{\"mediaType\":\"photo\",\"contentUrl\":\"")
                    .append(media).append("\",\"thumbnailUrl\":\"").append(media).append("\"}]}");
        }
        remote.put("open_trending_page", "true");
        remote.put("recommend_links_new", links.append("]").toString());
        HomeTabController tabs = home();
        show(tabs, tabs.getTrendingAdapter());
        // All ten rows must appear, since every post's media file is served.
        Posts.until(() -> tabs.getTrendingAdapter().getAdapterLazy().getValue().getItemCount() == 10);
    }

    @Test
    public void discoverOffersTheTopicsAndKeepsTheOnesPicked() throws Exception {
        remote.put("is_use_discover", "true");
        HomeTabController tabs = home();
        show(tabs, tabs.getTopicsAdapter());
        TopicsSelectedLayout topics = tabs.getTopicsAdapter().requireView().findViewById(R.id.topSelectedLayout);
        // Six topic types are offered in the picker.
        assertEquals(6, topics.getAdapter().getItemCount());
        ((View) Device.withText(topics, "Movies").getParent().getParent()).performClick();
        Device.upForAWhile();
        topics.getBinding().getTvConfirm().performClick();
        // The picker's scroll view is gone once the confirmed choice has been applied.
        Posts.until(() -> TopicsManager.getHasSelectedType() && tabs.getTopicsAdapter().requireView().findViewById(R.id.scrollSelected).getVisibility() == View.GONE);
        // The first topic type is marked selected.
        assertTrue(TopicsCatalog.INSTANCE.getTopicTypes().get(0).isSelect());
    }

    /** Picks a topic type in Discover's picker; the page shown is then one of its sub-types'. */
    private DiscoverAdapter.DiscoverHolder discover(String type) throws Exception {
        remote.put("is_use_discover", "true");
        HomeTabController tabs = home();
        show(tabs, tabs.getTopicsAdapter());
        TopicsSelectedLayout topics = tabs.getTopicsAdapter().requireView().findViewById(R.id.topSelectedLayout);
        ((View) Device.withText(topics, type).getParent().getParent()).performClick();
        Device.upForAWhile();
        topics.getBinding().getTvConfirm().performClick();
        ViewPager2 pager = tabs.getTopicsAdapter().requireView().findViewById(R.id.vpSubTypePage);
        // The pager's first child is its inner RecyclerView. The holder at the current position
        // exists only once it is bound, so it is polled for.
        Posts.until(() -> ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        return (DiscoverAdapter.DiscoverHolder) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    }

    @Test
    public void discoverShowsATopicsPostsFromTheNetwork() throws Exception {
        // Every sub-type of the first topic type gets a file listing both posts, so whichever
        // sub-type is shown finds them.
        for (TopicsSubType subType : TopicsCatalog.INSTANCE.getTopicTypes().get(0).getSubTypeList())
            posts.file("topics/" + subType.getAddress() + ".txt", "CPhoto1\nCAlbum2\n");
        DiscoverAdapter.DiscoverHolder page = discover("Movies");
        Posts.until(() -> page.getInnerAdapter().getItemCount() == 3); // the two posts and the end row
        // Posts loaded, so the fail view stays hidden.
        assertEquals(View.GONE, page.getFailView().getVisibility());
    }

    @Test
    public void discoverOffersARetryForATopicTheNetworkLacks() throws Exception {
        // No topic files are registered in this test, so the picked type's page finds nothing and
        // shows its fail view.
        DiscoverAdapter.DiscoverHolder page = discover("Games");
        Posts.until(() -> page.getFailView().getVisibility() == View.VISIBLE);
        assertEquals(0, page.getInnerAdapter().getItemCount());
    }

    /** Whether one of data's observers holds target. */
    private static boolean watches(LiveData<?> data, Object target) throws Exception {
        // Reads LiveData's private observer map by reflection. Each key's own declared fields are
        // compared by identity with target, and inherited fields are not checked.
        Field map = LiveData.class.getDeclaredField("mObservers");
        map.setAccessible(true);
        for (Map.Entry<?, ?> entry : (SafeIterableMap<?, ?>) map.get(data))
            for (Field field : entry.getKey().getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.get(entry.getKey()) == target) return true;
            }
        return false;
    }

    @Test
    public void closingTheMainScreenStopsDiscoverWatchingTopicsAndDownloads() throws Exception {
        DiscoverAdapter.DiscoverHolder page = discover("Movies");
        // Before destroy, an observer of the tasks live data holds the page.
        assertTrue(watches(DownloadStore2.INSTANCE.getTasksLiveData(), page));
        main.destroy();
        // Other tests' screens, still open, watch the same stores; only this one's watchers must go.
        for (Object o : TopicsManager.INSTANCE.getTopicTypesLiveData().observers)
            assertFalse(o instanceof ActivityDataObserver && ((ActivityDataObserver) o).activity == main.get());
        // After destroy, no observer of the tasks or selected-task live data still holds the page.
        assertFalse(watches(DownloadStore2.INSTANCE.getTasksLiveData(), page));
        assertFalse(watches(DownloadStore2.INSTANCE.getSelectedTask(), page));
    }
}
