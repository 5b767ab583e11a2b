/*
 * Checks two storage-permission screens: their decline buttons only toast a reminder and keep the
 * screen open, and their accept buttons finish it with RESULT_OK at the runner's SDK. At SDK 28
 * the accept buttons instead request StoragePermissions.storagePermissions with request code 1,
 * and the screen acts on the answer passed to onRequestPermissionsResult. Tests that patch
 * Build.VERSION.SDK_INT through reflection rely on restoreSdk putting back the value captured when
 * the test instance was made. Clicks move the system clock a second ahead, then settle the main
 * looper.
 */
package selnevia.instagram.video.downloader.photo.ui.privacy;

import testing.Device;

import static testing.Device.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Device.settle;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.test.core.app.ApplicationProvider;

import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.dialog.ConfirmDialog;
import permissions.StoragePermissions;
import selnevia.instagram.video.downloader.photo.developer.DeveloperActivity;
import selnevia.instagram.video.downloader.photo.ig.R;

/** The storage permission explainers: continue/agree, later/deny, and the permission answer. */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionScreensTest {
    /**
     * Two permissions; the last test treats index 0 and index 1 separately.
     */
    private static final String[] STORAGE = StoragePermissions.storagePermissions;
    /**
     * One result per requested permission, so its length matches STORAGE's.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
    /**
     * A field initializer runs at construction, before any test changes the value, so it holds the
     * runner's SDK.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
    }

    @After
    public void restoreSdk() {
        // Put back after every test, so a test patched to 28 leaves no change for the next one.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static void click(Activity activity, int id) {
        // Each tap comes a second of virtual time after the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        settle();
    }

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    private String reminder() {
        return app.getString(R.string.according_to_our_terms_and_policies);
    }

    @Test
    public void theWelcomeScreenOpensFromDeveloperAndContinueReturnsOk() {
        DeveloperActivity developer = open(DeveloperActivity.class);
        // The menu starts the screen for a result, so the intent comes from
        // getNextStartedActivityForResult.
        withText(developer.getWindow().getDecorView(), app.getString(R.string.dev_test_tr_start)).performClick();
        Intent next = shadowOf(developer).getNextStartedActivityForResult().intent;
        assertEquals(TRStoragePermissionActivity.class.getName(), next.getComponent().getClassName());

        TRStoragePermissionActivity screen = Robolectric.buildActivity(TRStoragePermissionActivity.class, next).setup().get();
        settle();
        click(screen, R.id.tvLater);
        assertEquals(reminder(), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        click(screen, R.id.tvContinue);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A second, fresh screen checks that leaving by back finishes with RESULT_CANCELED.
        TRStoragePermissionActivity left = open(TRStoragePermissionActivity.class);
        left.onBackPressed();
        assertTrue(left.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
    }

    @Test
    public void agreeReturnsOkAndDenyOnlyReminds() {
        StoragePermissionActivity screen = open(StoragePermissionActivity.class);
        click(screen, R.id.btnDeny);
        assertEquals(reminder(), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        click(screen, R.id.btnAgree);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Before Android 10 both screens ask; a refusal for good explains, a grant returns OK. */
    @Test
    public void onAnOlderDeviceTheScreensAskAndFollowTheAnswer() {
        // SDK 28 is below Android 10's SDK 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Each row: screen class, its accept button id, and the dialog class it shows after a
        // refusal that can't be asked again.
        Object[][] screens = {
                {TRStoragePermissionActivity.class, R.id.tvContinue, ConfirmDialog.class},
                {StoragePermissionActivity.class, R.id.btnAgree, androidx.appcompat.app.AlertDialog.class},
        };
        for (Object[] s : screens) {
            // Denied at the start of each round, since the previous round ends with them granted.
            shadowOf(app).denyPermissions(STORAGE);
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<? extends Activity>) s[0]);
            click(screen, (Integer) s[1]);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            assertNotNull(request);
            assertEquals(1, request.requestCode);
            assertArrayEquals(STORAGE, request.requestedPermissions);
            assertFalse(screen.isFinishing());

            // Refused with no rationale left to show: a dialog explains instead of closing.
            screen.onRequestPermissionsResult(1, STORAGE, DENIED);
            settle();
            Dialog shown = ShadowDialog.getLatestDialog();
            // The screen's class is the failure message, naming the row that failed.
            assertTrue(s[0].toString(), ((Class<?>) s[2]).isInstance(shown) && shown.isShowing());
            assertFalse(screen.isFinishing());
            shown.dismiss();

            // Both the app's permission state and the result array say granted before the screen
            // is expected to finish.
            shadowOf(app).grantPermissions(STORAGE);
            screen.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    /** Storage read granted and write still askable: the screen closes without the never-ask-again dialog. */
    @Test
    public void aRefusalThatCanStillBeAskedClosesTheScreen() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Both denied, then STORAGE[1] granted and STORAGE[0] still showing a rationale, so the
        // refusal of STORAGE[0] can be asked again.
        shadowOf(app).denyPermissions(STORAGE);
        shadowOf(app).grantPermissions(STORAGE[1]);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        StoragePermissionActivity screen = open(StoragePermissionActivity.class);
        // The result array matches that state: index 0 denied, index 1 granted.
        screen.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        settle();
        assertTrue(screen.isFinishing());
    }
}
