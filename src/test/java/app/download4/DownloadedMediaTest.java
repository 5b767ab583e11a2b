/*
 * Checks what the downloaded posts do outside the Downloads list. The video plays in the player
 * activity, whose hashtag button copies the caption's tag. Home's recent card shows the video
 * task, and Home's frequently-visited page lists both uploaders. The player is started through its
 * starter, then built and set up from the captured intent.
 */
package app.download4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.TaskVO;
import download2.DownloadStore2;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity;
import testing.Device;
import testing.Downloaded;

/** What the app does with a downloaded photo post and video post beyond listing them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedMediaTest {
    @Rule
    public Downloaded d = new Downloaded();

    @Test
    public void theDownloadedVideoPlaysInThePlayerWhichCopiesItsCaption() {
        TaskVO video = d.task(Downloaded.VIDEO);
        String path = video.linkInfoList.get(0).getLocalUri();
        // Passes the video task's source url, caption, local path and user name, with the type
        // video.
        CustomPlayerActivity.CustomPlayerStarter.start(d.activity, video.mediaInfo.getSourceUrl(), video.mediaInfo.caption, path, video.mediaInfo.getUserName(), "video", true);
        Intent started = shadowOf(d.activity).getNextStartedActivity();
        // Robolectric only records the started intent, so the activity is built from that intent
        // to run its real setup.
        CustomPlayerActivity player = Robolectric.buildActivity(CustomPlayerActivity.class, started).setup().get();
        d.settle();
        assertNotNull(player.player);
        // The expected item uri is a file uri when the local path is absolute and the parsed uri
        // otherwise, so either form of stored path is accepted.
        assertEquals(path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path),
                player.player.getCurrentMediaItem().localConfiguration.uri);
        d.click(player.findViewById(R.id.ivCopyHashTag));
        ClipboardManager clipboard = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the hashtag reaches the clipboard, not the whole caption.
        assertEquals("#fun", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void homeShowsTheLatestDownloadAsRecent() {
        d.activity.findViewById(R.id.llHome).performClick();
        d.settle();
        selnevia.instagram.video.downloader.photo.view.view.HomeTaskView recent = d.home().getBinding().taskView;
        assertEquals(View.VISIBLE, recent.getVisibility());
        // The recent card's task is identified as the video by its source url.
        assertEquals(Downloaded.VIDEO, recent.getTask().mediaInfo.getSourceUrl());
        assertTrue(recent.isOpen);
        // The card's user-name view shows the task's title.
        assertEquals(recent.getTask().mediaInfo.getTitle(), recent.binding.username.getText().toString());
    }

    @Test
    public void homeListsTheUploadersAsFrequentlyVisited() throws Exception {
        d.activity.findViewById(R.id.llHome).performClick();
        d.settle();
        app.home2.HomeTabController tabs = d.home().getPagerHelper();
        // The frequent page is polled for until it appears among the pager's page fragments, and
        // only then is its tab selected.
        d.until(() -> tabs.getPageFragments().contains(tabs.getFrequentAdapter()));
        tabs.getBinding().tabLayout.getTabAt(tabs.getPageFragments().indexOf(tabs.getFrequentAdapter())).select();
        d.settle();
        View page = tabs.getFrequentAdapter().requireView();
        // Both uploaders' names must appear somewhere in the page's view tree.
        assertNotNull(Device.withText(page, "alice"));
        assertNotNull(Device.withText(page, "bob"));
    }
}
