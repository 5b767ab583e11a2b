/*
 * Sends a ten-byte array through CloudStorageUploader.uploadBytes and checks that a file with
 * exactly those bytes appears at the folder and name given, under "storage-bucket" in the app's
 * files directory.
 */
package selnevia.instagram.video.downloader.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util4.CloudStorageUploader;

/** The app's diagnostic upload: with no bucket set, Storage keeps the file under the app's files folder. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageUploadTest {

    @Test
    public void uploadBytesWritesTheFileUnderTheAppsFilesFolder() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        byte[] content = "ANR report".getBytes(StandardCharsets.UTF_8);

        // The folder "anr/today" becomes nested directories and "report-1" the file name in the
        // path expected below.
        CloudStorageUploader.uploadBytes("anr/today", "report-1", content);

        // The wait that follows gives up after 200 tries of 10 ms, about two seconds, or stops as
        // soon as the length reaches 10 bytes.
        File uploaded = new File(app.getFilesDir(), "storage-bucket/anr/today/report-1");
        // The upload runs on the stand-in's background thread.
        for (int i = 0; i < 200 && uploaded.length() != content.length; i++) Thread.sleep(10);
        // Runs any main-looper work still queued before the file is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A timed-out wait ends in these failures instead of a hang, and comparing every byte
        // catches a partly written file.
        assertTrue(uploaded.isFile());
        assertArrayEquals(content, Files.readAllBytes(uploaded.toPath()));
    }
}
