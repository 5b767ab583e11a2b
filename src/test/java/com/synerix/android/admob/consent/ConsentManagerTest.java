package com.synerix.android.admob.consent;

import testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.Device.settle;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.consent.ConsentFormDismissCallback;
import app.runnable.ConsentUpdateSuccessCallback;
import kotlin.Unit;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

/** Ad consent: asked on the main screen, and when ads may be requested afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private Application app;
    private ConsentInformation info;
    private int statusBefore;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
        info = UserMessagingPlatform.getConsentInformation(app);
        statusBefore = info.getConsentStatus();
    }

    @After
    public void restoreStatus() {
        ReflectionHelpers.setField(info, "consentStatus", statusBefore);
    }

    /** What the consent SDK answers, as a device in a region that asks for consent would get. */
    private void sdkSays(int status) {
        ReflectionHelpers.setField(info, "consentStatus", status);
    }

    private SharedPreferences adPrefs() {
        return app.getSharedPreferences("ad_sp", 0);
    }

    @Test
    public void theMainScreenAsksAndAllowsAdsWhereNoConsentIsNeeded() {
        // A fresh process: no manager yet and the SDK has not answered.
        ReflectionHelpers.setStaticField(ConsentManager.class, "instance", null);
        sdkSays(ConsentInformation.ConsentStatus.UNKNOWN);
        assertFalse(adPrefs().getBoolean("consent_save_key", false));
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, info.getConsentStatus());
        assertTrue(ConsentManager.Companion.getInstance(app).isRequestAd());
        assertTrue(adPrefs().getBoolean("consent_save_key", false));
    }

    @Test
    public void adsWaitForConsentWhereItIsRequired() {
        sdkSays(ConsentInformation.ConsentStatus.REQUIRED);
        ConsentManager manager = new ConsentManager(app);
        assertFalse(manager.isRequestAd());
        List<String> told = new ArrayList<>();
        manager.observeAd(
                () -> { told.add("success"); return Unit.INSTANCE; },
                (requestAd, code) -> { told.add("error " + requestAd + " " + code); return Unit.INSTANCE; },
                () -> { told.add("dismiss"); return Unit.INSTANCE; });

        // The form can't be loaded: ads stay off and no form is ready to show.
        new ConsentUpdateSuccessCallback(manager).onConsentInfoUpdateSuccess();
        settle();
        assertEquals(List.of("error false " + FormError.ErrorCode.INVALID_OPERATION), told);
        assertFalse(manager.isReady());
        assertFalse(manager.getDismiss());
        assertFalse(adPrefs().getBoolean("consent_save_key", false));

        // A form closed without consent keeps ads off; once consent is obtained they are allowed.
        new ConsentFormDismissCallback(manager).onConsentFormDismissed(null);
        assertFalse(manager.isRequestAd());
        assertFalse(adPrefs().getBoolean("consent_save_key", true));
        sdkSays(ConsentInformation.ConsentStatus.OBTAINED);
        new ConsentFormDismissCallback(manager).onConsentFormDismissed(null);
        assertTrue(manager.isRequestAd());
        assertTrue(adPrefs().getBoolean("consent_save_key", false));
        assertEquals("dismiss", told.get(told.size() - 1));

        // The next launch starts with ads allowed even before the SDK answers.
        sdkSays(ConsentInformation.ConsentStatus.UNKNOWN);
        assertTrue(new ConsentManager(app).isRequestAd());
    }
}
