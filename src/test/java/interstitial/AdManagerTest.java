package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads2.AdState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import reward.RewardState;
import testing.AppState;

/** The interstitial rules: how often one may show, and who is spared one. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset();
        AdState.isDownloadStart = false;
        RewardState.INSTANCE.getRewardReady().setValue(null);
        AdManager.pendingInterstitial = null;
    }

    private Function1<Boolean, Unit> answer(String name) {
        return shown -> {
            answers.add(name + "=" + shown);
            return Unit.INSTANCE;
        };
    }

    /** Asks for an interstitial; true when a request for the ad was made, false when a rule skipped it. */
    private boolean request(String placement, String slot) {
        AdManager.pendingInterstitial = null;
        answers.clear();
        AdManager.INSTANCE.showInterstitial(placement, slot, answer("shown"), answer("dismissed"), answer("initFail"));
        // Every caller hears back at once, whether a rule skipped the ad or no ad was ready to show.
        Collections.sort(answers);
        assertEquals(placement + "/" + slot, List.of("dismissed=false", "initFail=false", "shown=false"), answers);
        return AdManager.pendingInterstitial != null;
    }

    @Test
    public void eachSlotReadsItsOwnRemoteIntervalElseSixtySeconds() throws Exception {
        assertEquals(60, AdManager.INSTANCE.getShowFrequency("playback"));
        assertEquals(60, AdManager.INSTANCE.getShowFrequency(null));
        Map<String, String> remote = new HashMap<>();
        remote.put("interstitial_play_ad_show_frequency", "30");
        remote.put("interstitial_history_ad_show_frequency", "-5");
        remote.put("interstitial_parse_ad_show_frequency", "45");
        remote.put("interstitial_ad_show_frequency", "90");
        AppState.remote(remote);
        assertEquals(30, AdManager.INSTANCE.getShowFrequency("playback"));
        assertEquals(60, AdManager.INSTANCE.getShowFrequency("enter_download"));
        assertEquals(45, AdManager.INSTANCE.getShowFrequency("browser"));
        assertEquals(45, AdManager.INSTANCE.getShowFrequency("parser"));
        assertEquals(90, AdManager.INSTANCE.getShowFrequency("parse_complete_int_ad"));
    }

    @Test
    public void interstitialsWaitForTheFirstDownloadAndSpareRewardedAndPaidUsers() throws Exception {
        // Before any download, playback and history interstitials are held back; others are asked for.
        assertFalse(request("parse_complete_int_ad", "playback"));
        assertFalse(request("parse_complete_int_ad", "enter_download"));
        assertTrue(request("browser_int_ad", "browser"));
        assertFalse(request("", "browser"));

        AdState.isDownloadStart = true;
        AppState.remote(Collections.singletonMap("interstitial_play_ad_show_frequency", "30"));
        assertTrue(request("parse_complete_int_ad", "playback"));
        // The request carries the slot's interval.
        assertEquals(30, AdManager.pendingInterstitial.getShowFrequency());
        // A reward in force spares the user the interstitials it covers.
        RewardState.INSTANCE.getRewardReady().setValue(true);
        assertFalse(request("parse_complete_int_ad", "parser"));
        assertFalse(request("browser_int_ad", "playback"));
        assertTrue(request("browser_int_ad", "browser"));

        // A paid user gets none.
        AppState.pay();
        assertFalse(request("browser_int_ad", "browser"));
    }
}
