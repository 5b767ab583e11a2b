package testing;


import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.download.fragment.DownloadFragment;
import app.home2.InsFragment;
import app.soldedex.InsDetector;
import bean.TaskVO;
import download.AudioExtractor;
import download2.DownloadStore2;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.synerix.android.downloads.db.MediaInfoDatabase2;
import downloads.db.DownloadInfo;
import insta.InstaServer;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

/**
 * Two posts downloaded as a user does it: the network's stand-in serves alice's photo post and
 * bob's video post (with its cover), the main screen takes each link and the app parses and
 * downloads them into its downloads database; then the Downloads tab is open.
 */
public final class Downloaded extends ExternalResource {
    public static final String PHOTO = "https://www.instagram.com/p/CPhoto1/";
    public static final String VIDEO = "https://www.instagram.com/reel/CVideo2/";

    private final TemporaryFolder folder = new TemporaryFolder();
    public Application app;
    public InstaServer server;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    @Override
    protected void before() throws Throwable {
        folder.create();
        File root = folder.getRoot();
        app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        post(root, "alice/CPhoto1/1.jpg", "alice/CPhoto1/caption.txt", "Sunset #beach #sky");
        post(root, "bob/CVideo2/1.mp4", "bob/CVideo2/1.jpg", "bob/CVideo2/caption.txt", "Skate #fun");
        // One test process keeps the app's downloads list and database, parse cache and extractions across tests; an app starts without them.
        DownloadStore2.INSTANCE.getDownloadsLiveData().setValue(null);
        InsDetector.cache.clear();
        AudioExtractor.INSTANCE.getTasks().clear();
        Field db = MediaInfoDatabase2.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        server = InstaServer.start(0, root);
        System.setProperty("insta.base.url", server.url());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Device.downloadsListed();
        settle();
        for (Dialog d; (d = ShadowDialog.getLatestDialog()) != null && d.isShowing(); settle()) d.dismiss();
        home().setFirstDetect(false);
        download(home(), PHOTO);
        download(home(), VIDEO);
        activity.findViewById(R.id.llDownload).performClick();
        settle();
    }

    /** Files of a post; the last argument is the caption. */
    private static void post(File root, String... paths) throws Exception {
        for (int i = 0; i < paths.length - 1; i++) {
            File file = new File(root, paths[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), paths[i].endsWith(".txt") ? paths[paths.length - 1].getBytes() : ("media " + paths[i]).getBytes());
        }
    }

    @Override
    protected void after() {
        System.clearProperty("insta.base.url");
        server.stop();
        folder.delete();
    }

    public void settle() {
        Device.settle();
    }

    /** Runs the main thread while work runs on other threads, until done holds. */
    public void until(BooleanSupplier done) throws InterruptedException {
        Posts.until(done);
    }

    public InsFragment home() {
        return home(activity);
    }

    /** The main screen's Home tab. */
    public static InsFragment home(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof InsFragment) return (InsFragment) f;
        throw new AssertionError("no home tab");
    }

    public DownloadFragment downloads() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DownloadFragment) return (DownloadFragment) f;
        throw new AssertionError("no downloads tab");
    }

    /** Pastes link on Home and taps Start download; answers once the post has downloaded. */
    public static void download(InsFragment home, String link) throws InterruptedException {
        Device.upForAWhile();
        Thread.sleep(500);
        home.getBinding().editText.setText(link);
        home.requireView().findViewById(R.id.tvDownload).performClick();
        Posts.until(() -> completed(link) != null);
        Device.settle();
    }

    /** The Downloads tab's page list after its tab is chosen; 0 video, 1 photo, 2 audio. */
    public RecyclerView page(int index) {
        downloads().getBinding().pager.setCurrentItem(index, false);
        settle();
        return downloads().getPagerAdapter().getFragments().get(index).requireView().findViewById(R.id.rvList);
    }

    /** The listed task of link. */
    public TaskVO task(String link) {
        for (TaskVO t : DownloadStore2.INSTANCE.getDownloadsLiveData().getValue())
            if (link.equals(t.mediaInfo.getSourceUrl())) return t;
        throw new AssertionError("no task for " + link);
    }

    /** A tap, a while after the last one (the app throttles taps). */
    public void click(View v) {
        Device.upForAWhile();
        v.performClick();
        settle();
    }

    public static DownloadInfo completed(String link) {
        for (DownloadInfo info : MediaInfoDatabase2.Companion.getInstance(ApplicationProvider.getApplicationContext()).infoDao().getAll())
            if (link.equals(info.source) && info.endCause != null && info.endCause == EndCause.COMPLETED.ordinal()) return info;
        return null;
    }
}
