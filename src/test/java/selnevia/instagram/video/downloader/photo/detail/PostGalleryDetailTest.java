/*
 * Drives a downloaded video post from its detail page to the player and checks what reaches the
 * clipboard. The Downloaded rule supplies the launching activity, the stored task for
 * Downloaded.VIDEO, the app context and the settle and click helpers. The test launches the detail
 * page, builds it from the intent that launch started, taps play, builds the player from the
 * intent the tap started, then taps copy-all.
 */
package selnevia.instagram.video.downloader.photo.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity;
import testing.Downloaded;

/** A downloaded post's page (its own process: the page plays the file the download left in storage). */
@RunWith(RobolectricTestRunner.class)
public class PostGalleryDetailTest {
    @Rule
    public Downloaded d = new Downloaded();

    @Test
    public void thePlayIconPlaysTheDownloadedFileWhoseCaptionThePlayerCopiesAsARepost() {
        // The Launcher starts the page from d.activity instead of returning it, so the next line
        // takes the intent from that activity's shadow and builds the page from it.
        PostGalleryDetailActivity.Launcher.Companion.start(d.activity, Downloaded.VIDEO, false, "link_download", null);
        PostGalleryDetailActivity post = Robolectric.buildActivity(PostGalleryDetailActivity.class, shadowOf(d.activity).getNextStartedActivity()).setup().get();
        d.settle();
        d.click(post.findViewById(R.id.ivPlay));
        Intent started = shadowOf(post).getNextStartedActivity();
        assertEquals(CustomPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player's "path" extra must be the local URI of the task's first link, which is the
        // stored file and not the remote post link.
        assertEquals(d.task(Downloaded.VIDEO).linkInfoList.get(0).getLocalUri(), started.getStringExtra("path"));
        CustomPlayerActivity player = Robolectric.buildActivity(CustomPlayerActivity.class, started).setup().get();
        d.settle();
        d.click(player.findViewById(R.id.ivCopyAll));
        ClipboardManager clipboard = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected text is the repost tag with the author's handle, a line of two em dashes,
        // then the caption.
        assertEquals("#Repost @bob \n\u2014\u2014\nSkate #fun", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
