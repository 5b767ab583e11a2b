package reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads4.AdManager;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.AppState;
import testing.Device;

/** Watching an ad for more downloads: the dialog, its ad that gets no fill, and the counts. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Device.upForAWhile();
        AppState.reset();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void theRewardAdGetsNoFillAndTheDialogClosesWithoutAReward() {
        // The main screen registers the reward ad for a free user.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(AdManager.getAd("reward_ad", null));
        RewardManager rewards = RewardManager.getInstance();
        int before = rewards.getRewardCount();
        boolean[] completed = {false};

        RewardDialog dialog = RewardManager.createWatchDialog(main.get(), "detail", "link_download", () -> {
            completed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        // The dialog asks for the ad; the ad network answers no fill and the app closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertFalse(completed[0]);
        assertEquals(before, rewards.getRewardCount());
    }

    @Test
    public void aRewardAddsTheRemoteCountAndDownloadsUseItUpToZero() {
        RewardManager rewards = RewardManager.getInstance();
        rewards.setRewardCount(1);
        // patch_reward_plus_count has no remote value: 6.
        rewards.grantReward();
        assertEquals(7, rewards.getRewardCount());
        for (int i = 0; i < 8; i++) rewards.consume();
        assertEquals(0, rewards.getRewardCount());
    }
}
