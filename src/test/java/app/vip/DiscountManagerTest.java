package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.common.SpUtils;
import billing.BillingManager;
import app.util3.CustomDialog;
import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.AppState;
import testing.Device;
import testing.Store;

/** When the weekly discount runs: its remote window of start days, the store's product, and its countdown; the paywall closed offers it. */
@RunWith(RobolectricTestRunner.class)
public class DiscountManagerTest {
    @Rule
    public Store store = new Store();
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
        AppState.reset();
        // The store's products, which the app keeps for the process, are gone with the store.
        BillingManager.Companion.skuDetailsStore().getSkuDetailsLiveData().setValue(new ArrayList<>());
    }

    /** The app started on day; the discount state refreshed as the app refreshes it. */
    private boolean weeklyRunsOn(int day) {
        SpUtils.putInt(app, day, "limit_day_record");
        DiscountManager.INSTANCE.resetCountdowns();
        DiscountManager.INSTANCE.refreshDiscountState(app, false);
        return DiscountManager.INSTANCE.getWeeklyRunning();
    }

    @Test
    public void theWeeklyOfferRunsOnItsStartDaysWhenTheStoreSellsIt() throws Exception {
        // The store's products aren't loaded yet: no weekly product, no offer.
        assertFalse(weeklyRunsOn(2));
        store.sells("remove_ads_weekly subs 2.99 USD P1W");
        MainActivity main = store.mainScreen();
        assertFalse(weeklyRunsOn(1));
        assertTrue(weeklyRunsOn(2));
        assertTrue(weeklyRunsOn(3));
        assertFalse(weeklyRunsOn(4));

        // Its countdown started on day 2 and runs from that trigger time: 10 minutes.
        assertTrue(weeklyRunsOn(2));
        long remaining = DiscountManager.INSTANCE.getRemainingMillis();
        assertTrue(remaining > 9 * 60_000L && remaining <= 10 * 60_000L);
        CustomDialog dialog = DiscountManager.INSTANCE.createDiscountDialog(main);
        assertTrue(dialog instanceof VipDiscountDialog);
        dialog.show();
        assertEquals("$2.99", ((TextView) dialog.findViewById(R.id.tvPrice)).getText().toString());

        // A trigger 11 minutes ago has run out: the countdown stops and no offer is made.
        long trigger = System.currentTimeMillis() - 11 * 60_000L;
        assertFalse(DiscountManager.INSTANCE.tickRemaining(trigger, 10 * 60_000L, left -> kotlin.Unit.INSTANCE));
        assertEquals(0L, DiscountManager.INSTANCE.getRemainingMillis());
        assertFalse(DiscountManager.INSTANCE.getWeeklyRunning());
        assertNull(DiscountManager.INSTANCE.createDiscountDialog(main));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOfferShownAtTheFirstFocusStaysClosedWhenHomeRegainsIt() throws Exception {
        store.sells("remove_ads_weekly subs 2.99 USD P1W");
        MainActivity main = store.mainScreen();
        assertTrue(weeklyRunsOn(2));
        // The dialogs of the first start closed, the main screen gets its first focus: the running offer shows.
        for (Dialog d; (d = ShadowDialog.getLatestDialog()) != null && d.isShowing(); Device.settle()) d.dismiss();
        main.onWindowFocusChanged(true);
        Device.settle();
        VipDiscountDialog offer = (VipDiscountDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Closed, it gives Home the focus back, which goes on to the clipboard: the offer stays closed.
        offer.getBinding().closeButton.performClick();
        Device.settle();
        main.onWindowFocusChanged(true);
        Device.settle();
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertFalse(offer.isShowing());
    }

    @Test
    public void closingThePaywallOnTheSecondDayOffersTheWeeklyDiscount() throws Exception {
        store.sells("remove_ads_weekly subs 2.99 USD P1W");
        MainActivity main = store.mainScreen();
        SpUtils.putInt(app, 2, "limit_day_record");
        // The dialogs of the first start out of the way; then Home's premium card opens the paywall.
        for (Dialog d; (d = ShadowDialog.getLatestDialog()) != null && d.isShowing(); Device.settle()) d.dismiss();
        Device.upForAWhile();
        main.findViewById(R.id.clPremium).performClick();
        Device.settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        VipGuidActivity paywall = Robolectric.buildActivity(VipGuidActivity.class, started).setup().get();
        paywall.onBackPressed();
        assertTrue(paywall.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipDiscountDialog);
        // The device hands the closed paywall's result to the screen that opened it.
        shadowOf(main).receiveResult(started, shadowOf(paywall).getResultCode(), shadowOf(paywall).getResultIntent());
        Device.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDiscountDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
