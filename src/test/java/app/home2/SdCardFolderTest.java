package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ChooseDownloadFolderDialog;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;
import testing.Device;

/** A device with an SD card: the app offers it as the download folder, and the system's folder picker grants the app its folder. */
@RunWith(RobolectricTestRunner.class)
public class SdCardFolderTest {
    @Rule
    public TemporaryFolder card = new TemporaryFolder();

    @Before
    public void setUp() {
        Device.upForAWhile();
        Device.sdCard(ApplicationProvider.getApplicationContext(), card.getRoot());
    }

    private static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        Device.settle();
    }

    /** Picks the SD card in the folder chooser shown; the screen that opens for a result. */
    static Intent pickTheSdCard(Activity activity) {
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof ChooseDownloadFolderDialog && chooser.isShowing());
        click(chooser.findViewById(R.id.sd_bg_view));
        click(chooser.findViewById(R.id.confirm_selected_view));
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The main screen of the first start, its dialogs (privacy, guide) closed and its window focused. */
    static ActivityController<MainActivity> firstStart() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 3; i++) {
            Device.settle();
            for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        }
        main.windowFocusChanged(true);
        return main;
    }

    @Test
    public void itIsOfferedBeforeTheFirstDownloadAndInSettings() {
        ActivityController<MainActivity> main = firstStart();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pickTheSdCard(main.get()).getAction());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.clChooseFolder));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pickTheSdCard(settings).getAction());
    }
}
