package update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import playstore.PlayStore;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.AppState;
import testing.Device;
import testing.Posts;
import testing.Store;

/** The in-app update: a minimum version above this one in Remote Config, and the Play Store offering a newer version. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {
    @After
    public void tearDown() {
        System.clearProperty("playstore.update");
    }

    @Test
    public void aFlexibleUpdateDownloadsAndItsSnackbarRestartsIntoIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
        AppState.remote(Collections.singletonMap("app_upgrade_config", "{\"minVersion\":\"4.1.7.3\",\"updateType\":0}"));
        System.setProperty("playstore.update", "4173");
        Store.install(app, new PlayStore(Collections.emptyList()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app starts the flexible flow: Play Core's dialog activity opens the store's screen, where the user accepts.
        Posts.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The store downloads the update; once it is downloaded, Home offers the restart.
        View[] restart = new View[1];
        Posts.until(() -> (restart[0] = Device.withText(main.getWindow().getDecorView(), app.getString(R.string.restart))) != null);
        restart[0].performClick();
        Task<AppUpdateInfo> info = UpgradeHelper.getAppUpdateManager().getAppUpdateInfo();
        Posts.until(info::isComplete);
        assertEquals(InstallStatus.INSTALLING, info.getResult().installStatus());
    }
}
