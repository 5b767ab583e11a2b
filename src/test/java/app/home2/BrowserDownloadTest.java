/*
 * Feeds media to the Browser tab's script bridge the way a web page would, then checks the
 * selection dialog and the downloads that follow. bridge() builds the main activity, clears any
 * first-run dialogs, opens the Browser tab and takes the object the web view registered. page()
 * runs each bridge call on its own thread and joins it before settling, so the calls complete in
 * order. A local server serves the post's files, and completion is counted from the download
 * database's end causes.
 */
package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Device.settle;

import android.app.Dialog;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.dialog.MediaSelectDialog;
import browser.BrowserJSHolder;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.synerix.android.downloads.db.LinkInfo;
import com.synerix.android.downloads.db.MediaInfoDatabase2;
import downloads.db.DownloadInfo;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.Device;
import testing.Posts;

/** The Browser tab: the page's script reports media through the app's bridge, the user picks them, they download. */
@RunWith(RobolectricTestRunner.class)
public class BrowserDownloadTest {
    @Rule
    public Posts posts = new Posts();

    @Before
    public void setUp() throws Exception {
        Device.upForAWhile();
        // Registers three media files of one post for the local server to serve.
        posts.file("alice/CAbc1/1.jpg").file("alice/CAbc1/2.mp4").file("alice/CAbc1/3.jpg");
    }

    /** The page's script calls the bridge from the engine's thread. */
    private static void page(Runnable script) throws InterruptedException {
        // Runs the call off the main thread. join waits for it to return, and settle then lets
        // anything it posted to the main looper run.
        Thread engine = new Thread(script);
        engine.start();
        engine.join();
        settle();
    }

    private int completed() {
        int n = 0;
        for (DownloadInfo info : MediaInfoDatabase2.Companion.getInstance(ApplicationProvider.getApplicationContext()).infoDao().getAll())
            if (info.endCause != null && info.endCause == EndCause.COMPLETED.ordinal()) n++;
        return n;
    }

    /** The Browser tab's bridge, as the tab sets it up. */
    private static BrowserJSHolder bridge() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Dismisses the latest dialog while one is showing, settling between passes so a dialog
        // queued behind it can appear and be dismissed too.
        for (Dialog d; (d = ShadowDialog.getLatestDialog()) != null && d.isShowing(); settle()) d.dismiss();
        activity.findViewById(R.id.llBrowser).performClick();
        settle();
        WebView web = Device.webView(activity.getWindow().getDecorView());
        // The interface is looked up by the name the tab registered it under.
        return (BrowserJSHolder) shadowOf(web).getJavascriptInterface("BrowserJSHolder");
    }

    @Test
    public void mediaTheScriptReportsArePickedAndDownloaded() throws Exception {
        BrowserJSHolder bridge = bridge();
        String media = posts.server.url() + "/media/alice/CAbc1/";
        // The start call carries the user name and a count of 2. Two items follow, and the second
        // adds a video url beside the same display url.
        page(() -> bridge.startReceiveData("{\"userName\":\"alice\"}", 2, false));
        page(() -> bridge.sendDataJson("{\"displayUrl\":\"" + media + "1.jpg\",\"sourceUrl\":\"https://www.instagram.com/p/CAbc1/\"}"));
        page(() -> bridge.sendDataJson("{\"displayUrl\":\"" + media + "1.jpg\",\"videoUrl\":\"" + media + "2.mp4\"}"));
        page(bridge::endReceiveData);
        Dialog select = ShadowDialog.getLatestDialog();
        assertTrue(select instanceof MediaSelectDialog);
        RecyclerView items = select.findViewById(R.id.rvMain);
        // Both reported items are offered in the dialog.
        assertEquals(2, items.getAdapter().getItemCount());
        Device.upForAWhile();
        select.findViewById(R.id.tvDownload).performClick();
        Posts.until(() -> completed() == 1);
    }

    @Test
    public void theItemsLeftPickedAreDownloaded() throws Exception {
        BrowserJSHolder bridge = bridge();
        String media = posts.server.url() + "/media/alice/CAbc1/";
        // Three items are reported this time, with a count of 3.
        page(() -> bridge.startReceiveData("{\"userName\":\"alice\"}", 3, false));
        page(() -> bridge.sendDataJson("{\"displayUrl\":\"" + media + "1.jpg\"}"));
        page(() -> bridge.sendDataJson("{\"displayUrl\":\"" + media + "3.jpg\"}"));
        page(() -> bridge.sendDataJson("{\"displayUrl\":\"" + media + "1.jpg\",\"videoUrl\":\"" + media + "2.mp4\"}"));
        page(bridge::endReceiveData);
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView items = select.findViewById(R.id.rvMain);
        // Toggles the second row's check box. The final assertion shows that the 3.jpg item is the
        // one left out.
        items.getChildAt(1).findViewById(R.id.cbSelect).performClick();
        Device.upForAWhile();
        select.findViewById(R.id.tvDownload).performClick();
        Posts.until(() -> completed() == 1);
        Set<String> urls = new HashSet<>();
        for (LinkInfo link : MediaInfoDatabase2.Companion.getInstance(ApplicationProvider.getApplicationContext()).mediaInfoDao().getAll())
            urls.add(link.getUrl());
        // The stored links, compared as a set, are the photo and video urls; the 3.jpg url is
        // absent.
        assertEquals(new HashSet<>(Arrays.asList(media + "1.jpg", media + "2.mp4")), urls);
    }
}
