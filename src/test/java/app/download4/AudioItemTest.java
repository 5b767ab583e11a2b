package app.download4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import app.dialog.FileLocationDialog;
import app.dialog.SystemPermissionDialog;
import bean.TaskVO;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.synerix.android.downloads.db.MediaInfoDatabase2;
import downloads.db.DownloadInfo;
import download.AudioExtractor;
import download2.DownloadStore2;
import media.MediaUtils;
import selnevia.instagram.video.downloader.photo.ig.R;
import testing.AppState;
import testing.Downloaded;

/** The downloaded video's sound, extracted from its more sheet and listed under Audio. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioItemTest.Sound.class)
public class AudioItemTest {
    private static final byte[] SOUND = {1, 2, 3, 4};

    @Rule
    public Downloaded d = new Downloaded();

    /** The device's media framework: every file the app opens holds one audio track of SOUND. */
    @Implements(MediaExtractor.class)
    public static class Sound extends ShadowMediaExtractor {
        @Implementation
        protected void setDataSource(String path) {
            addTrack(DataSource.toDataSource(path), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), SOUND);
            super.setDataSource(path);
        }
    }

    private RecyclerView page(int index) {
        d.downloads().getBinding().pager.setCurrentItem(index, false);
        d.settle();
        return d.downloads().getPagerAdapter().getFragments().get(index).requireView().findViewById(R.id.rvList);
    }

    private TaskVO audioTask() {
        for (TaskVO t : DownloadStore2.INSTANCE.getDownloadsLiveData().getValue())
            if ("audio".equals(t.mediaInfo.type)) return t;
        throw new AssertionError("no audio task");
    }

    /** Where the media store keeps the file of uri. */
    private String path(Uri uri) {
        try (Cursor c = d.app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** Extracts the video's sound from its more sheet; the Audio page's row of it. */
    private View audio() throws Exception {
        d.click(page(0).getChildAt(0).findViewById(R.id.ivMore));
        Dialog sheet = ShadowDialog.getLatestDialog();
        d.until(() -> sheet.findViewById(R.id.tvExtract).getVisibility() == View.VISIBLE);
        // The extraction's worker waits for this lock. Robolectric cannot close a media store
        // stream without opening java.io to reflection, so the target file gets a plain stream.
        synchronized (MediaUtils.INSTANCE) {
            d.click(sheet.findViewById(R.id.tvExtract));
            Uri saved = Uri.parse(audioTask().linkInfoList.get(0).getAudioUri());
            File target = new File(path(saved));
            target.getParentFile().mkdirs();
            shadowOf(d.app.getContentResolver()).registerOutputStreamSupplier(saved, () -> {
                try {
                    return new FileOutputStream(target);
                } catch (FileNotFoundException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
        d.until(() -> AudioExtractor.INSTANCE.getTasks().get(audioTask().mediaInfo.source).getCode() == 4099);
        DownloadInfo stored = MediaInfoDatabase2.Companion.getInstance(d.app).infoDao().getAll().stream()
                .filter(i -> "audio".equals(i.type)).findFirst().get();
        assertEquals(EndCause.COMPLETED.ordinal(), (int) stored.endCause);
        d.settle();
        RecyclerView audios = page(2);
        assertEquals(1, audios.getChildCount());
        assertEquals("bob.mp3", ((TextView) audios.getChildAt(0).findViewById(R.id.tvUsername)).getText().toString());
        return audios.getChildAt(0);
    }

    @Test
    public void theExtractedSoundsMoreSheetShowsWhereItIsSaved() throws Exception {
        d.click(audio().findViewById(R.id.ivMore));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvLocation));
        Dialog location = ShadowDialog.getLatestDialog();
        assertTrue(location instanceof FileLocationDialog);
        String shown = ((TextView) location.findViewById(R.id.tvMessage)).getText().toString();
        assertEquals(path(Uri.parse(audioTask().linkInfoList.get(0).getAudioUri())), shown);
        assertArrayEquals(SOUND, Files.readAllBytes(new File(shown).toPath()));
    }

    @Test
    public void withoutTheSettingsPermissionTheRingtoneLeadsToTheSystemSettings() throws Exception {
        AppOpsManager ops = (AppOpsManager) d.app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), d.app.getPackageName(), AppOpsManager.MODE_ERRORED);
        d.click(audio().findViewById(R.id.ivMore));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRingtone));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof SystemPermissionDialog);
        d.click(ask.findViewById(R.id.tvAllow));
        Intent settings = shadowOf(d.activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + d.app.getPackageName()), settings.getData());
    }

    @Test
    public void aPaidUserWithThePermissionSetsTheSoundAsRingtone() throws Exception {
        View row = audio();
        AppState.pay();
        try {
            d.click(row.findViewById(R.id.ivMediaAction));
            assertEquals(Uri.parse(audioTask().linkInfoList.get(0).getLocalUri()),
                    RingtoneManager.getActualDefaultRingtoneUri(d.app, RingtoneManager.TYPE_RINGTONE));
        } finally {
            AppState.reset();
        }
    }
}
