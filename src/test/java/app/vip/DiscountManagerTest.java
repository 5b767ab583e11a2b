package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.common.SpUtils;
import billing.BillingManager;
import selnevia.instagram.video.downloader.photo.App;
import testing.AppState;

/** When the weekly discount runs: its remote window of start days, the store's product, and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class DiscountManagerTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppState.remote(Collections.singletonMap("weekly_discount_config",
                "{\"isShowDiscount\":true,\"countdownTime\":10,\"startDay\":2,\"continueDay\":2,\"validDay\":30}"));
        DiscountManager.INSTANCE.setWeeklyConfig(null);
        DiscountManager.INSTANCE.setSilentTrigger(false);
    }

    @After
    public void tearDown() throws Exception {
        DiscountManager.INSTANCE.resetCountdowns();
        BillingManager.Companion.skuDetailsStore().getSkuDetailsLiveData().setValue(new ArrayList<>());
        AppState.reset();
    }

    /** The app started on day, with the store offering the weekly product or not. */
    private boolean weeklyRunsOn(int day, boolean weeklyInStore) throws Exception {
        SpUtils.putInt(app, day, "limit_day_record");
        BillingManager.Companion.skuDetailsStore().getSkuDetailsLiveData().setValue(weeklyInStore
                ? Collections.singletonList(new SkuDetails("{\"productId\":\"remove_ads_weekly\",\"type\":\"subs\"}"))
                : new ArrayList<>());
        DiscountManager.INSTANCE.resetCountdowns();
        DiscountManager.INSTANCE.refreshDiscountState(app, false);
        return DiscountManager.INSTANCE.getWeeklyRunning();
    }

    @Test
    public void theWeeklyOfferRunsOnItsStartDaysWhenTheStoreSellsIt() throws Exception {
        assertFalse(weeklyRunsOn(1, true));
        assertTrue(weeklyRunsOn(2, true));
        assertTrue(weeklyRunsOn(3, true));
        assertFalse(weeklyRunsOn(4, true));
        assertFalse(weeklyRunsOn(2, false));

        // Its countdown started on day 2 and runs from that trigger time: 10 minutes.
        assertTrue(weeklyRunsOn(2, true));
        long remaining = DiscountManager.INSTANCE.getRemainingMillis();
        assertTrue(remaining > 9 * 60_000L && remaining <= 10 * 60_000L);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(DiscountManager.INSTANCE.createDiscountDialog(activity) instanceof VipDiscountDialog);

        // A trigger 11 minutes ago has run out: the countdown stops and no offer is made.
        long trigger = System.currentTimeMillis() - 11 * 60_000L;
        assertFalse(DiscountManager.INSTANCE.tickRemaining(trigger, 10 * 60_000L, left -> kotlin.Unit.INSTANCE));
        assertEquals(0L, DiscountManager.INSTANCE.getRemainingMillis());
        assertFalse(DiscountManager.INSTANCE.getWeeklyRunning());
        assertNull(DiscountManager.INSTANCE.createDiscountDialog(activity));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
