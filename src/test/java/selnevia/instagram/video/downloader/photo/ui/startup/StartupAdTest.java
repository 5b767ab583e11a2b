package selnevia.instagram.video.downloader.photo.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.AnalyticsTracker;
import app.ads4.AdManager;
import app.ads4.AdType;
import app.ads4.BaseAd;
import com.synerix.android.admob.consent.ConsentManager;
import kotlin.Unit;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.AppState;

/** The splash with its app-open ad: the ad network has no ad to give, and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class StartupAdTest {
    private static final String OPEN_UNIT = "ca-app-pub-0000000000000000/0000000009";

    private Application app;
    private BaseAd openAd;
    private boolean consentBefore;
    /** errorCode of each failed load the ad module reports. */
    private final List<Integer> loadFailures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppState.reset();
        consentBefore = ConsentManager.Companion.getInstance(app).isRequestAd();
        // The app-open ad as the ad module registers a placement: made by the AdMob factory the
        // app installed, named by its placement.
        openAd = AdManager.INSTANCE.getOrCreateAd(app, AdType.APP_OPEN, OPEN_UNIT, AdManager.adProviderKey);
        openAd.setAdTypeName("app_open_ad_id");
        // Made while the app is in the foreground, the ad may try to load at once; that request
        // is answered before the test counts any.
        shadowOf(Looper.getMainLooper()).idle();
        AnalyticsTracker.eventCallback = (event, params) -> {
            if (event.equals("ad_load_fail_c") && OPEN_UNIT.equals(params.getString("unit_id")))
                loadFailures.add(params.getInt("errorCode"));
            return Unit.INSTANCE;
        };
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset();
        ConsentManager.Companion.getInstance(app).setRequestAd(consentBefore);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void anAppOpenAdWithNoFillStillLetsTheSplashOpenTheMainScreen() {
        // Consent was answered in an earlier session, so ads may be requested.
        ConsentManager.Companion.getInstance(app).setRequestAd(true);
        ActivityController<StartupActivity> splash = Robolectric.buildActivity(StartupActivity.class).setup();
        idleFor(100);
        // onCreate prepares the ad twice; the second call finds the first request running.
        assertEquals(Collections.singletonList(3), loadFailures);
        assertFalse(openAd.isReady());
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.get().isFinishing());
        // A failed request doesn't hold up the next one.
        AdManager.prepare("app_open_ad_id");
        idleFor(100);
        assertEquals(2, loadFailures.size());
    }

    @Test
    public void noAdIsRequestedBeforeConsent() {
        ConsentManager.Companion.getInstance(app).setRequestAd(false);
        Robolectric.buildActivity(StartupActivity.class).setup();
        idleFor(100);
        assertTrue(loadFailures.isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void theSplashHoldsItsMinimumTimeOnlyForUsersWhoSeeAds() throws Exception {
        AppState.remote(Collections.singletonMap("at_least_start_app_time", "3000"));
        Robolectric.buildActivity(StartupActivity.class).setup();
        idleFor(2000);
        assertNull(nextStarted());
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), nextStarted());

        AppState.pay();
        Robolectric.buildActivity(StartupActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
