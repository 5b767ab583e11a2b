/*
 * Makes a temporary folder act as the device's SD card and grants the app that card's Downloads
 * folder through the folder picker's result. It then downloads one photo post and reads the saved
 * file back from disk. It reuses SdCardFolderTest's firstStart and pickTheSdCard, so the picker
 * must be opened from the first-start flow before its result is delivered.
 */
package app.home2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.Device;
import testing.Downloaded;
import testing.Posts;

/** A post downloaded after the user picked a folder on the SD card lands in that folder, through the system's documents provider. */
@RunWith(RobolectricTestRunner.class)
public class SdCardDownloadTest {
    @Rule
    public TemporaryFolder card = new TemporaryFolder();
    @Rule
    public Posts posts = new Posts();

    @Test
    public void aPostDownloadedAfterPickingTheCardsFolderLandsInIt() throws Exception {
        posts.file("alice/CPhoto1/1.jpg");
        Device.upForAWhile();
        Device.sdCard(ApplicationProvider.getApplicationContext(), card.getRoot());
        File folder = new File(card.getRoot(), "Downloads");
        // The folder exists before the app starts, so the tree URI given in the picker's result
        // names a real directory.
        folder.mkdir();
        ActivityController<MainActivity> main = SdCardFolderTest.firstStart();
        Device.downloadsListed();
        // In the system's folder picker the user picks the card's Downloads folder.
        shadowOf(main.get()).receiveResult(SdCardFolderTest.pickTheSdCard(main.get()), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3ADownloads")));
        Downloaded.home(main.get()).setFirstDetect(false);
        Downloaded.download(Downloaded.home(main.get()), Downloaded.PHOTO);
        File[] saved = folder.listFiles();
        // Exactly one file: the download is the only thing written into the picked folder.
        assertEquals(1, saved.length);
        // The bytes are the text registered for that post path, so they prove this post's media
        // was saved.
        assertEquals("media alice/CPhoto1/1.jpg", new String(Files.readAllBytes(saved[0].toPath())));
    }
}
