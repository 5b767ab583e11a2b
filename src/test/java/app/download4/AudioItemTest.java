/*
 * Checks what the downloaded video row's more sheet produces: an extracted sound, shown on the
 * Audio page, and a thumbnail saved as a photo task. audio() runs the extraction and returns the
 * new Audio row, so each sound test starts from that row. audioTask() and listed() search the
 * download store's current task list, and path() asks the media store where a file lives. Tests
 * that make the user paid reset that state in a finally block, so later tests start as a free
 * user.
 */
package app.download4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.dialog.FileLocationDialog;
import app.dialog.SystemPermissionDialog;
import bean.TaskVO;
import download.AudioExtractor;
import download2.DownloadStore2;
import selnevia.instagram.video.downloader.photo.ig.R;
import testing.AppState;
import testing.Downloaded;

/** What the downloaded video's more sheet extracts: its sound, listed under Audio, and its thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class AudioItemTest {
    @Rule
    public Downloaded d = new Downloaded();

    /**
     * Returns the first task in the store's current list whose media type is audio. If there is
     * none, it throws instead of returning null, so callers can read its fields directly.
     */
    private TaskVO audioTask() {
        for (TaskVO t : DownloadStore2.INSTANCE.getDownloadsLiveData().getValue())
            if ("audio".equals(t.mediaInfo.type)) return t;
        throw new AssertionError("no audio task");
    }

    /** The listed task of source, or null. */
    private static TaskVO listed(String source) {
        // Matches the source exactly. The thumbnail test polls this until the result is non-null.
        for (TaskVO t : DownloadStore2.INSTANCE.getDownloadsLiveData().getValue())
            if (source.equals(t.mediaInfo.source)) return t;
        return null;
    }

    /** Where the media store keeps the file of uri. */
    private String path(Uri uri) {
        // Only the _data column is asked for. Try-with-resources closes the cursor even when the
        // assertion below fails.
        try (Cursor c = d.app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            // An empty cursor means the uri has no media-store row, and the test fails here rather
            // than on a later cursor read.
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** Extracts the video's sound from its more sheet; the Audio page's row of it. */
    private View audio() throws Exception {
        // Page 0 is the videos page, as eachPageShowsItsDownloadAsARow shows, so this opens the
        // video row's more sheet.
        d.click(d.page(0).getChildAt(0).findViewById(R.id.ivMore));
        Dialog sheet = ShadowDialog.getLatestDialog();
        d.until(() -> sheet.findViewById(R.id.tvExtract).getVisibility() == View.VISIBLE);
        d.click(sheet.findViewById(R.id.tvExtract));
        // The extraction marks itself done, then stores its row as completed.
        d.until(() -> AudioExtractor.INSTANCE.getTasks().get(audioTask().mediaInfo.source).getCode() == 4099
                && Downloaded.completed(audioTask().mediaInfo.source) != null);
        d.settle();
        // Page 2 is the Audio page. It should hold exactly one row, since only the one video was
        // extracted.
        RecyclerView audios = d.page(2);
        assertEquals(1, audios.getChildCount());
        // The sound row shows the video row's user name with an .mp3 suffix.
        assertEquals("bob.mp3", ((TextView) audios.getChildAt(0).findViewById(R.id.tvUsername)).getText().toString());
        return audios.getChildAt(0);
    }

    @Test
    public void theExtractedSoundsMoreSheetShowsWhereItIsSaved() throws Exception {
        // Goes from the sound row's more sheet to its location entry. The dialog's message must be
        // the media-store path of the task's audio uri, and that file must hold the video's bytes.
        d.click(audio().findViewById(R.id.ivMore));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvLocation));
        Dialog location = ShadowDialog.getLatestDialog();
        assertTrue(location instanceof FileLocationDialog);
        String shown = ((TextView) location.findViewById(R.id.tvMessage)).getText().toString();
        // The expected path comes from the media store via the task's audio uri, not from a path
        // built in the test.
        assertEquals(path(Uri.parse(audioTask().linkInfoList.get(0).getAudioUri())), shown);
        // The device's demuxer gives the video's own bytes as its sound.
        Uri video = Uri.parse(d.task(Downloaded.VIDEO).linkInfoList.get(0).getLocalUri());
        try (InputStream in = d.app.getContentResolver().openInputStream(video)) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(shown).toPath()));
        }
    }

    @Test
    public void withoutTheSettingsPermissionTheRingtoneLeadsToTheSystemSettings() throws Exception {
        AppOpsManager ops = (AppOpsManager) d.app.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the write-settings app op to errored for this app's uid and package, so the app
        // finds it may not change system settings.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), d.app.getPackageName(), AppOpsManager.MODE_ERRORED);
        d.click(audio().findViewById(R.id.ivMore));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRingtone));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof SystemPermissionDialog);
        d.click(ask.findViewById(R.id.tvAllow));
        // The allow button starts the settings screen for a result, so the intent is taken from
        // the started-for-result queue.
        Intent settings = shadowOf(d.activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings screen is aimed at this app through a package: uri.
        assertEquals(Uri.parse("package:" + d.app.getPackageName()), settings.getData());
    }

    @Test
    public void aPaidUserWithThePermissionSetsTheSoundAsRingtone() throws Exception {
        // The row is created before paying, so the extraction runs as a free user and only the
        // ringtone tap runs as paid.
        View row = audio();
        AppState.pay();
        try {
            d.click(row.findViewById(R.id.ivMediaAction));
            // The default ringtone must now be the audio task's local uri.
            assertEquals(Uri.parse(audioTask().linkInfoList.get(0).getLocalUri()),
                    RingtoneManager.getActualDefaultRingtoneUri(d.app, RingtoneManager.TYPE_RINGTONE));
        } finally {
            // This runs even when an assertion fails, so the paid state cannot carry into later
            // tests in the same process.
            AppState.reset();
        }
    }

    /** Real decoding, so the picture comes from the video's frame and is really a JPEG. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVideosThumbnailIsSavedAsAListedPhoto() throws Exception {
        // The thumbnail task's source is the video's source with this prefix, and listed() finds
        // it by that value.
        String source = "thumb_prefix_" + d.task(Downloaded.VIDEO).mediaInfo.source;
        d.click(d.page(0).getChildAt(0).findViewById(R.id.ivMore));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvExtractThumb));
        d.until(() -> listed(source) != null);
        TaskVO thumb = listed(source);
        // The thumbnail is stored as a photo task, not as a video or audio task.
        assertEquals("photo", thumb.mediaInfo.type);
        try (InputStream in = d.app.getContentResolver().openInputStream(Uri.parse(thumb.linkInfoList.get(0).getLocalUri()))) {
            // decodeStream returns null for bytes it cannot decode, so a non-null bitmap shows the
            // saved file is a real image.
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }
}
