package selnevia.instagram.video.downloader.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selnevia.instagram.video.downloader.photo.ig.R;

/** The manifest, the app's resources and the libraries' rewritten resources load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {
    @Test
    public void manifestAndResourcesLoad() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        assertEquals("selnevia.instagram.video.downloader.photo.ig", info.packageName);
        assertEquals("4.1.7.2", info.versionName);
        assertEquals("Video Downloader", context.getString(R.string.app_name));
        // a Material view styled from the library resources that the build rewrote for aapt
        assertNotNull(new MaterialButton(new ContextThemeWrapper(context, R.style.Theme_App)).getBackground());
    }
}
