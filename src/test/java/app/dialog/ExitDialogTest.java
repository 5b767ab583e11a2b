package app.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import selnevia.instagram.video.downloader.photo.ig.R;
import testing.Downloaded;

/** The exit dialog after a photo post and a video post downloaded through the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    @Rule
    public Downloaded d = new Downloaded();

    @Test
    public void itCountsTheDownloadsAndSumsTheirData() {
        d.activity.onBackPressed();
        d.settle();
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) exit.findViewById(R.id.tvCompleteCount)).getText().toString());
        // The media store gives each file's size: the photo's 25 bytes and the video's 23.
        assertEquals(d.app.getString(R.string.exit_use_data) + "\n48B", ((TextView) exit.findViewById(R.id.tvUseData)).getText().toString());
    }
}
