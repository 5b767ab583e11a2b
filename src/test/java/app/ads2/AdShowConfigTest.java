package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.ads4.AdManager;
import app.ads4.BaseAd;
import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.AppState;

/** The remote "advert_show_config" read at start-up, and the ad units the main screen creates from it. */
@RunWith(RobolectricTestRunner.class)
public class AdShowConfigTest {
    private App app;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppState.reset();
        // A new process: nothing parsed, no ad units registered yet.
        AdShowConfig.current = null;
        InterstitialLoader.isAdLoading = false;
    }

    @After
    public void tearDown() throws Exception {
        // The main screen would go on observing the paid state after this test.
        if (main != null) main.pause().stop().destroy();
        AppState.reset();
        AdShowConfig.current = null;
    }

    /** Starts the main screen and names the placements of the ads it created. */
    private Set<String> placementsCreatedByTheMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Set<String> placements = new HashSet<>();
        for (BaseAd ad : AdManager.INSTANCE.getAds().values()) {
            placements.add(ad.getAdTypeName());
            assertFalse(ad.getAdTypeName(), ad.isReady()); // no fill
        }
        return placements;
    }

    @Test
    public void theRemoteConfigDecidesWhichAdUnitsTheMainScreenCreates() throws Exception {
        AppState.remote(Collections.singletonMap("advert_show_config",
                "{\"isUseBannerHome\":true,\"isUseInterstitialDownload\":true,\"isUseNativeExit\":false}"));
        app.onCreate();
        AdShowConfig config = AdShowConfig.current;
        assertNotNull(config);
        assertTrue(config.isUseBannerHome());
        assertTrue(config.isUseInterstitialDownload());
        // Switches the JSON leaves out are off.
        assertFalse(config.isUseBannerOther() || config.isUseNativeExit() || config.isUseNativePlayer()
                || config.isUseNativeHistory() || config.isUseInterstitialBack());
        // A later start in the same process keeps the config it read first.
        AppState.remote(Collections.singletonMap("advert_show_config", "{\"isUseBannerOther\":true}"));
        app.onCreate();
        assertSame(config, AdShowConfig.current);

        // The reward unit comes whatever the config says.
        assertEquals(new HashSet<>(Arrays.asList("home_banner_ad", "browser_int_ad", "reward_ad")),
                placementsCreatedByTheMainScreen());
        // The home banner, asked for and not filled, leaves its card hidden.
        assertEquals(View.GONE, main.get().findViewById(R.id.cvAdContainer).getVisibility());
        // The download interstitial, not ready where it is placed, is asked for and not filled.
        interstitial.AdManager.INSTANCE.showInterstitial("browser_int_ad", "browser", null, null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAdDecoration").stream()
                .anyMatch(log -> log.msg.startsWith("onAdFailedToLoad(browser_int_ad")));
    }

    @Test
    public void aPaidUserGetsNoAdUnits() throws Exception {
        AdShowConfig all = new AdShowConfig();
        all.setUseBannerHome(true);
        all.setUseBannerOther(true);
        all.setUseNativeExit(true);
        all.setUseInterstitialDownload(true);
        AdShowConfig.current = all;
        AppState.pay();
        assertTrue(placementsCreatedByTheMainScreen().isEmpty());
    }
}
