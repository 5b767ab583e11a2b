/*
 * Checks what App.onCreate leaves behind under Robolectric, which builds the application from the
 * manifest and runs onCreate before each test, and how further onCreate calls update the day
 * records kept through SpUtils. The later tests seed the first-start and last-day records at
 * earlier midnights, call onCreate again, then read back the second-open flag and the day count.
 * todayMidnight supplies the value that the day records are compared against.
 */
package selnevia.instagram.video.downloader.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.ads2.AdShowConfig;
import app.common.RemoteConfigUtils;
import app.common.SpUtils;
import billing.VipManager;
import purchase.PurchaseAgent;

/** App.onCreate, as the manifest starts it, and the first-start and day-count rules it keeps. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; todayMidnight() minus DAY is
     * yesterday's midnight.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Takes the current time in the default time zone and zeroes hour, minute, second and
     * millisecond, giving the start of today that the day records are expected to hold exactly.
     */
    private static long todayMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void onCreateLeavesTheAppReady() {
        // Robolectric has already run onCreate for this test, so the static instance and the
        // records it wrote can be read without calling it.
        App app = ApplicationProvider.getApplicationContext();
        assertSame(app, App.instance);
        assertEquals("remove_ad", RemoteConfigUtils.INSTANCE.getRemoteConfig().getString("vip_guid_des_type"));
        assertFalse(RemoteConfigUtils.INSTANCE.getRemoteConfig().getBoolean("is_open_anr_check"));
        // With no earlier records, the first start and the first day both fall on today's midnight
        // and the day count starts at 1.
        assertEquals(todayMidnight(), SpUtils.getLong(app, "first_start_day_record", -1L));
        assertEquals(todayMidnight(), SpUtils.getLong(app, "first_day_record", -1L));
        assertEquals(1, SpUtils.getInt(app, "limit_day_record"));
        // The empty default of "advert_show_config" is no JSON, so no ad config is kept.
        assertNull(AdShowConfig.current);
        assertNotNull(PurchaseAgent.INSTANCE.getRepository());
        assertFalse(VipManager.isVip());
    }

    @Test
    public void aStartOnTheDayAfterTheFirstCountsAsSecondOpenOnce() {
        App app = ApplicationProvider.getApplicationContext();
        // Putting the first start and the last recorded day at yesterday's midnight makes the next
        // onCreate a start on the day after the first.
        SpUtils.putLong(app, "first_start_day_record", todayMidnight() - DAY);
        SpUtils.putLong(app, "last_day_record", todayMidnight() - DAY);
        app.onCreate();
        assertTrue(SpUtils.getBoolean(app, "is_second_open_report", false));
        assertEquals(2, SpUtils.getInt(app, "limit_day_record"));
        // A second start on the same day adds no day.
        app.onCreate();
        assertEquals(2, SpUtils.getInt(app, "limit_day_record"));
    }

    @Test
    public void aLaterDayIsNoSecondOpen() {
        App app = ApplicationProvider.getApplicationContext();
        // Two days back, with no last-day record seeded: the flag is expected only for a start
        // exactly one day after the first.
        SpUtils.putLong(app, "first_start_day_record", todayMidnight() - 2 * DAY);
        app.onCreate();
        assertFalse(SpUtils.getBoolean(app, "is_second_open_report", false));
    }
}
