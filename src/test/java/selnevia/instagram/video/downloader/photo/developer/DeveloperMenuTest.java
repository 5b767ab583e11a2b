/*
 * Exercises two DeveloperActivity features. One test toggles the interstitial block from the menu
 * and calls AdManager.showInterstitial directly, to see the download placement either skipped
 * (callback answers false, no pending ad) or going on to load (pendingInterstitial set). The other
 * writes a downloads log into the app's files folder, points the app at an InstaServer through the
 * insta.base.url system property, opens TestParseActivity and waits for its success and failure
 * counters. The click helper moves the clock on before each tap and runs 500 ms of main-looper
 * time after it.
 */
package selnevia.instagram.video.downloader.photo.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import insta.InstaServer;
import interstitial.AdManager;
import selnevia.instagram.video.downloader.photo.ig.R;
import testing.Device;
import testing.Posts;

/** The developer menu's switches, and its test-parse screen run on links of the network's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperMenuTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Used for string resources when finding menu entries and for the files folder the log is
     * written to.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        Device.upForAWhile();
    }

    /**
     * Runs the main looper over 500 ms of virtual time, so delayed work posted within that window
     * also runs.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Finds the view in the activity's window that shows the given string resource and clicks it.
     */
    private void click(Activity activity, int text) {
        Device.upForAWhile();
        Device.withText(activity.getWindow().getDecorView(), app.getString(text)).performClick();
        settle();
    }

    /** What showInterstitial answered the placement's shown callback. */
    private List<Boolean> showDownloadInterstitial() {
        List<Boolean> shown = new ArrayList<>();
        // Cleared first, so the assertions afterwards see only an ad that this call began loading.
        AdManager.pendingInterstitial = null;
        // The callback returns null because its type expects a return value; each answer is
        // appended, so a call that answers once yields a one-element list.
        AdManager.INSTANCE.showInterstitial("download_int_ad", "download", r -> { shown.add(r); return null; }, null, null);
        return shown;
    }

    @Test
    public void theInterstitialBlockSkipsThePlacementUntilTurnedOff() {
        DeveloperActivity menu = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        click(menu, R.string.dev_close_interstitial);
        assertEquals(List.of(false), showDownloadInterstitial());
        assertNull(AdManager.pendingInterstitial);
        // Turned off, the placement goes on to load its ad.
        click(menu, R.string.dev_close_interstitial);
        showDownloadInterstitial();
        assertNotNull(AdManager.pendingInterstitial);
    }

    @Test
    public void theTestParseScreenCountsParsedAndFailedLinks() throws Exception {
        StringBuilder links = new StringBuilder("[");
        // Each entry is a user folder and a post folder; a one-file media folder is written for
        // it, and the part after the slash (CPost1 for the first) becomes the link's shortcode.
        for (String post : new String[] {"alice/CPost1", "alice/CPost2", "bob/CPost3"}) {
            File media = new File(folder.getRoot(), post + "/1.jpg");
            media.getParentFile().mkdirs();
            Files.write(media.toPath(), "photo".getBytes());
            links.append("{\"link\":\"https://www.instagram.com/p/").append(post.substring(post.indexOf('/') + 1)).append("/\"},");
        }
        // The fourth link has no media folder, so it is the one expected to fail; writing it last
        // also closes the array after the loop's trailing comma.
        links.append("{\"link\":\"https://www.instagram.com/p/CMissing4/\"}]");
        // The screen loads the links of a downloads log in the app's files folder.
        Files.write(new File(app.getFilesDir(), "downloaded-logs-20240201-134706.json").toPath(), links.toString().getBytes());
        // The server serves the media folders written above, and the app reads its address from
        // the system property set next.
        InstaServer server = InstaServer.start(0, folder.getRoot());
        System.setProperty("insta.base.url", server.url());
        try {
            TestParseActivity screen = Robolectric.buildActivity(TestParseActivity.class).setup().get();
            // The list fills asynchronously, so the test polls: at most 100 rounds of a 20 ms real
            // sleep and a looper settle, stopping once all four links are listed; the tvNum
            // assertion fails if they never arrive.
            for (int i = 0; i < 100 && screen.getItems().size() < 4; i++) {
                Thread.sleep(20);
                settle();
            }
            assertEquals("4", ((TextView) screen.findViewById(R.id.tvNum)).getText().toString());
            screen.findViewById(R.id.btnStart).performClick();
            TextView success = screen.findViewById(R.id.tvSuccessNum);
            TextView failed = screen.findViewById(R.id.tvFailedNum);
            // Parsing runs after the start tap without blocking, so the test waits for both
            // counters before asserting: three links with media parse, one does not.
            Posts.until(() -> success.getText().toString().equals("3") && failed.getText().toString().equals("1"));
            assertEquals("3", success.getText().toString());
            assertEquals("1", failed.getText().toString());
        } finally {
            // Cleared in finally so later tests in the process don't read the address of a stopped
            // server.
            System.clearProperty("insta.base.url");
            server.stop();
        }
    }
}
