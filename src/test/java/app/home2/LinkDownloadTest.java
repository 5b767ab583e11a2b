/*
 * Drives the main screen under Robolectric with links typed into the box, put on the clipboard or
 * sent in a share intent. It checks the outcome in the downloads database, the download list in
 * DownloadStore2, toasts, dialogs and started screens. setUp registers the post files on the Posts
 * rule, empties the download list, builds MainActivity and dismisses every dialog still showing.
 * Each test then pastes, raises focus or sends an intent, and waits with Posts.until on a
 * condition built from completed or listed. These two helpers read the two places a finished
 * download shows up.
 */
package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Device.settle;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dialog.ConfirmDialog;
import app.download.fragment.DownloadFragment;
import app.dialog.LoginDialog;
import app.soldedex.InsDetector;
import bean.TaskVO;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.synerix.android.downloads.db.MediaInfoDatabase2;
import download2.DownloadStore2;
import downloads.db.DownloadInfo;
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.Device;
import testing.Posts;

/**
 * A post link, pasted, copied or shared, is parsed by the parse work against the network's
 * stand-in and its media downloaded into the downloads database; other links get the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadTest {
    /**
     * A fresh rule for each test; setUp registers on it the media files that the tests' posts
     * download.
     */
    @Rule
    public Posts posts = new Posts();

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
        // Each path reads user/post code/file. CPhoto1 has only a jpg and the others an mp4 with a
        // jpg, which matches the photo and video types asserted below. CMissing9 is not
        // registered, and the failure test relies on that.
        posts.file("alice/CPhoto1/1.jpg").file("bob/CVideo2/1.mp4").file("bob/CVideo2/1.jpg")
                .file("alice/CQuery3/1.mp4").file("alice/CQuery3/1.jpg").file("alice/CAfter4/1.mp4").file("alice/CAfter4/1.jpg");
        // The download list lives in a process-wide singleton, so it is emptied before the
        // activity is built; otherwise tasks left from an earlier test could satisfy listed.
        DownloadStore2.INSTANCE.getDownloadsLiveData().setValue(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Device.downloadsListed();
        settle();
        // The dialogs of the first start (privacy, then guide) are out of the way.
        for (Dialog d; (d = ShadowDialog.getLatestDialog()) != null && d.isShowing(); settle()) d.dismiss();
    }

    /**
     * Searches the fragments the activity's manager holds right now. It fails the test instead of
     * returning null, so callers can chain on the result.
     */
    private InsFragment home() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof InsFragment) return (InsFragment) f;
        throw new AssertionError("no home tab");
    }

    /** Types link into the box and taps Download, half a second after any earlier tap (the box's own guard reads the wall clock). */
    private void paste(String link) throws InterruptedException {
        Device.upForAWhile();
        // Real time is slept, not scheduler time, because the guard compares wall-clock instants.
        // Without it, two pastes in one test, as in the photo and non-post tests, would fall
        // inside the guard.
        Thread.sleep(500);
        InsFragment home = home();
        // Text is set on the binding directly, and the click goes to tvDownload in the fragment's
        // own view, so the fragment's tap handler runs.
        home.getBinding().editText.setText(link);
        home.requireView().findViewById(R.id.tvDownload).performClick();
        settle();
    }

    /** The stored download of link once it completed, else null. */
    private DownloadInfo completed(String link) {
        // A row counts only when its source equals link exactly and its endCause holds the ordinal
        // of EndCause.COMPLETED. A row still running (null endCause) or ended another way is
        // skipped. A link with a query, such as the CQuery3 one with ?igsh=x1, must match with the
        // query included.
        for (DownloadInfo info : MediaInfoDatabase2.Companion.getInstance(app).infoDao().getAll())
            if (link.equals(info.source) && info.endCause != null && info.endCause == EndCause.COMPLETED.ordinal()) return info;
        return null;
    }

    private TaskVO listed(String link) {
        List<TaskVO> tasks = DownloadStore2.INSTANCE.getDownloadsLiveData().getValue();
        // The list's value is null until the store posts one; tasks are matched on their media URL
        // against the link as typed.
        if (tasks != null) for (TaskVO task : tasks) if (link.equals(task.mediaInfo.getUrl())) return task;
        return null;
    }

    @Test
    public void pastedPhotoLinkIsDownloadedAndListed() throws Exception {
        String link = "https://www.instagram.com/p/CPhoto1/";
        paste(link);
        // The first link detected asks to confirm.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's own tvDownload button confirms. Tests that call setFirstDetect(false) never
        // get this dialog.
        confirm.findViewById(R.id.tvDownload).performClick();
        Posts.until(() -> completed(link) != null);
        DownloadInfo info = completed(link);
        assertEquals("alice", info.username);
        assertEquals("photo", info.type);
        assertEquals("photo", listed(link).mediaInfo.getMediaType());
        // The Downloads tab's Photo page lists it.
        activity.findViewById(R.id.llDownload).performClick();
        settle();
        RecyclerView photos = null;
        // If no DownloadFragment is attached, photos stays null and the count below throws instead
        // of failing an assertion; page 1 of the pager holds the Photo list.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DownloadFragment) photos = ((DownloadFragment) f).getPagerAdapter().getFragments().get(1).requireView().findViewById(R.id.rvList);
        assertEquals(1, photos.getAdapter().getItemCount());
        // Pasting it again is refused as downloaded.
        paste(link);
        assertEquals(app.getString(R.string.already_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiedVideoLinkIsPickedUpOnFocus() throws Exception {
        String link = "https://www.instagram.com/reel/CVideo2/";
        // Turns off the confirm dialog of the first detected link, so the download starts with no
        // tap.
        home().setFirstDetect(false);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        // The clipboard is read when the window gains focus, so this call starts detection; the
        // link is also written into the box, as the last assertion checks.
        activity.onWindowFocusChanged(true);
        Posts.until(() -> completed(link) != null);
        assertEquals("video", completed(link).type);
        assertEquals(link, home().getBinding().editText.getText().toString());
    }

    @Test
    public void sharedLinkIsParsed() throws Exception {
        String link = "https://www.instagram.com/p/CPhoto1/";
        home().setFirstDetect(false);
        // Words come before the link, so the app must pick the URL out of the shared text.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look " + link);
        // newIntent delivers the share to the already running activity.
        controller.newIntent(share);
        Posts.until(() -> completed(link) != null);
    }

    @Test
    public void aLinkWithAQueryIsDownloadedAndTheHomepageOpensTheBrowser() throws Exception {
        String link = "https://www.instagram.com/p/CQuery3/?igsh=x1";
        home().setFirstDetect(false);
        paste(link);
        Posts.until(() -> completed(link) != null);
        // The site's root counts as the homepage, not a post, so this paste opens the browser tab
        // instead of starting a download.
        paste("https://www.instagram.com/");
        // The Browser tab shows (logged out, its login page).
        assertNotNull(Device.webView(activity.getWindow().getDecorView()));
    }

    @Test
    public void aPastedLinksPostOpensTheAfterDownloadScreenWithTheLoginSection() throws Exception {
        String link = "https://www.instagram.com/p/CAfter4/";
        home().setFirstDetect(false);
        paste(link);
        // peek leaves the queued intent in place so getNextStartedActivity below can take it.
        Posts.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DalvaLinActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch a started screen by itself, so it is built from the captured
        // intent.
        DalvaLinActivity screen = Robolectric.buildActivity(DalvaLinActivity.class, started).setup().get();
        // Its finished state: the video's wallpaper button.
        Posts.until(() -> completed(link) != null && screen.getBinding().getIvWallPaper().isShown());
        assertEquals("link_download", listed(link).getTag());
        // Logged out, the uploader's login section stands in for their posts.
        assertEquals(View.GONE, screen.getBinding().getClPostInfo().getVisibility());
        // The first child of frameLayout must be the root of the placeholder holder's binding,
        // showing the login section fills that slot.
        assertEquals(screen.getController().getPlaceholderHolder().getBinding().getRoot(), screen.getBinding().frameLayout.getChildAt(0));
        assertEquals("alice", screen.getController().getPlaceholderHolder().getBinding().nameView.getText().toString());
    }

    @Test
    public void linksThatAreNotPostsGetTheAppsAnswers() throws Exception {
        // Three answers are checked in order; paste's half-second sleep keeps each one past the
        // box's guard.
        paste("");
        assertEquals(app.getString(R.string.no_url_detected), ShadowToast.getTextOfLatestToast());
        // A link without a scheme is refused, even though its path is a post path.
        paste("instagram.com/p/CPhoto1");
        assertEquals(app.getString(R.string.please_provide_an_instagram_url_new), ShadowToast.getTextOfLatestToast());
        // A link to another site raises a ConfirmDialog rather than a toast.
        paste("https://www.tiktok.com/@someone/video/1");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void postTheServerLacksEndsInTheFailurePath() throws Exception {
        String link = "https://www.instagram.com/p/CMissing9/";
        home().setFirstDetect(false);
        paste(link);
        // The failure path shows as a LoginDialog; then neither a completed row nor a cache entry
        // keyed by the link may exist.
        Posts.until(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(completed(link));
        assertNull(InsDetector.cache.get(link));
    }
}
