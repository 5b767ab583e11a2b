/*
 * Checks the privacy dialog MainActivity shows until the "has_agree_policies" preference is set,
 * and how, on an older platform, the dialog is tied to the storage permissions. The SDK 28 test
 * sets Build.VERSION.SDK_INT through reflection, and the level read when the test instance is made
 * is put back after every test. click() moves the clock on one second before each tap and settles
 * the looper afterwards, so the tap's effects are visible to the checks that follow it.
 */
package app.dialog;

import testing.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Device.settle;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import permissions.StoragePermissions;
import prefs.AppPrefs;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

/** The privacy and storage dialog the main screen shows on a first launch, and when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {
    private static final String[] STORAGE = StoragePermissions.storagePermissions;
    /**
     * Read when the test instance is made, before any test changes the level.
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
        // Runs after every test, even one that fails, so the faked level does not carry over to
        // later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static void click(Dialog dialog, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(id).performClick();
        settle();
    }

    private boolean agreed() {
        // Agreement is this stored flag, which reads false until it has been written.
        return AppPrefs.get(app).getBoolean("has_agree_policies", false);
    }

    @Test
    public void continueOnTheFirstLaunchAgreesOnceForAllLaunches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        PrivacyPolicyDialog dialog = activity.getPrivacyDialog();
        assertTrue(dialog.isShowing());
        assertFalse(agreed());

        click(dialog, R.id.tvContinue);
        assertFalse(dialog.isShowing());
        assertTrue(agreed());

        // A second launch reads the same preferences, so with the flag set it never creates the
        // dialog and getPrivacyDialog() is null.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertNull(next.getPrivacyDialog());
    }

    @Test
    public void laterOnlyRemindsOfThePolicies() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        PrivacyPolicyDialog dialog = activity.getPrivacyDialog();
        // Later keeps the dialog open and only shows a reminder toast; nothing is stored.
        click(dialog, R.id.tvLater);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.according_to_our_terms_and_policies), ShadowToast.getTextOfLatestToast());
        assertFalse(agreed());
    }

    /** Before Android 10 agreeing needs the storage permissions, and a refusal closes the app. */
    @Test
    public void onAnOlderDeviceContinueAsksForStorageAndARefusalCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        settle();
        // Agrees on the real level first, so the flag is already set when the older level is faked
        // below.
        click(activity.getPrivacyDialog(), R.id.tvContinue);
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // From here the activity behaves as on Android 9, where storage access needs the runtime
        // permissions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        ShadowActivity shadow = shadowOf(activity);

        // Without the permission the dialog comes back on the next resume, agreement or not.
        controller.pause().resume();
        settle();
        PrivacyPolicyDialog dialog = activity.getPrivacyDialog();
        assertTrue(dialog.isShowing());
        click(dialog, R.id.tvContinue);
        // The request uses code 1 and the full storage list, and the results below are delivered
        // with that same code.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertTrue(dialog.isShowing());

        // Granted: the dialog goes and stays away.
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(agreed());
        assertFalse(activity.isFinishing());
        controller.pause().resume();
        settle();
        assertFalse(activity.getPrivacyDialog().isShowing());

        // Taken back and refused again: the app closes.
        shadowOf(app).denyPermissions(STORAGE);
        controller.pause().resume();
        settle();
        assertTrue(activity.getPrivacyDialog().isShowing());
        // A denial of both permissions finishes the activity at once, with no looper step needed.
        activity.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
