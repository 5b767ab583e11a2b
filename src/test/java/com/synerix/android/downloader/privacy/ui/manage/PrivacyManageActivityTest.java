/*
 * Builds SettingsActivity, PrivacyManageActivity and its page activities under Robolectric. It
 * checks which screen each row starts, which URL a web page loads, and what the cache and logout
 * rows do. Page content comes from the privacy_info shared preferences, which the tests write
 * before building a screen. click and open chain the flow: click taps a view and returns the
 * intent it started, and open builds the target activity from that same intent.
 */
package com.synerix.android.downloader.privacy.ui.manage;

import testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Device.settle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity;
import com.synerix.android.downloader.privacy.ui.dataport.DataPortabilityActivity;
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;

/** Settings' privacy row, the privacy settings screen, its pages and its account actions. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyManageActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Device.upForAWhile();
    }

    /** Clicks the view and returns the activity it started, or null. */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
        // The call also removes the intent from the queue, so consecutive clicks never return the
        // same intent, and a click that started nothing gives null.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the settle afterwards runs
        // posted work before views are read.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void settingsOpensPrivacySettingsWhoseRowsOpenTheirPages() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent next = click(settings, R.id.tvPrivacyPolicy);
        assertEquals(PrivacyManageActivity.class.getName(), next.getComponent().getClassName());

        PrivacyManageActivity manage = open(PrivacyManageActivity.class, next);
        // Privacy policy and terms of use both open WebViewActivity.
        for (int row : new int[] {R.id.tvPrivacyPolicy, R.id.tvTermsOfUse}) {
            Intent page = click(manage, row);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        }
        assertEquals(DataOfficerActivity.class.getName(), click(manage, R.id.tvDataOfficer).getComponent().getClassName());
        assertEquals(DataPortabilityActivity.class.getName(), click(manage, R.id.tvDataPortability).getComponent().getClassName());
        // The back control finishes the screen rather than starting another.
        click(manage, R.id.vNavBack);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void aPolicyPageLoadsTheUrlItIsGiven() {
        // The cookie policy URL is written before the screen is built, so the cookie row is
        // present when the loop below taps it.
        app.getSharedPreferences("privacy_info", 0).edit().putString("cookie_policy_url", "https://cookies.example/").commit();
        PrivacyManageActivity manage = open(PrivacyManageActivity.class, new Intent(app, PrivacyManageActivity.class));
        assertEquals(View.VISIBLE, visibility(manage, R.id.tvCookiePolicy));
        for (int row : new int[] {R.id.tvPrivacyPolicy, R.id.tvTermsOfUse, R.id.tvCookiePolicy}) {
            Intent page = click(manage, row);
            // Each row passes its address in the URL extra; the page is built from that same
            // intent, and its WebView must have loaded exactly that address.
            String url = page.getStringExtra("URL");
            assertTrue(url, url.startsWith("https://"));
            WebViewActivity web = open(WebViewActivity.class, page);
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void theCookiePolicyRowOpensTheConfiguredPage() {
        app.getSharedPreferences("privacy_info", 0).edit().putString("cookie_policy_url", "https://cookies.example/").commit();
        PrivacyManageActivity manage = open(PrivacyManageActivity.class, new Intent(app, PrivacyManageActivity.class));
        // The stored value comes through unchanged, trailing slash included.
        assertEquals("https://cookies.example/", click(manage, R.id.tvCookiePolicy).getStringExtra("URL"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndLogOutDropsTheCookies() throws Exception {
        // The file sits in a subfolder, so the test can tell the cache's contents being removed
        // from the cache directory itself, which must remain.
        File cached = new File(app.getCacheDir(), "thumbs/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=1");

        PrivacyManageActivity manage = open(PrivacyManageActivity.class, new Intent(app, PrivacyManageActivity.class));
        assertEquals(View.VISIBLE, visibility(manage, R.id.tvClearCache));
        assertEquals(View.VISIBLE, visibility(manage, R.id.tvLogout));

        click(manage, R.id.tvClearCache);
        // Polls the filesystem up to 50 times at 100 ms, about 5 s, before the single assertion
        // below.
        for (int i = 0; i < 50 && cached.getParentFile().exists(); i++) Thread.sleep(100);
        assertFalse(cached.getParentFile().exists());
        assertTrue(app.getCacheDir().exists());
        // A stored timestamp above zero shows the clearing was recorded.
        assertTrue(app.getSharedPreferences("privacy_info", 0).getLong("cache_cleared_at", 0L) > 0L);
        assertEquals(app.getString(R.string.completed), ShadowToast.getTextOfLatestToast());

        // Clearing the earlier toast makes the next assertion prove that logout raised its own.
        ShadowToast.reset();
        click(manage, R.id.tvLogout);
        // getCookie gives null once no cookie is left for that address.
        assertNull(CookieManager.getInstance().getCookie("https://www.instagram.com"));
        assertEquals(app.getString(R.string.completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDataPagesShowTheCachedContact() {
        app.getSharedPreferences("privacy_info", 0).edit()
                .putString("officer_name", "Ada")
                .putString("contact_email", "dpo@example.com")
                .putString("footer_text", "Footer").commit();
        Intent intent = new Intent();
        // setClass returns the same intent, now aimed at DataOfficerActivity.
        DataOfficerActivity officer = open(DataOfficerActivity.class, intent.setClass(app, DataOfficerActivity.class));
        assertEquals("dpo@example.com", text(officer, R.id.tvContact).toString());
        assertEquals("Footer", text(officer, R.id.tvFooter).toString());
        // No address was written to privacy_info, and the address block is gone.
        assertEquals(View.GONE, visibility(officer, R.id.layoutAddress));

        DataPortabilityActivity port = open(DataPortabilityActivity.class, new Intent(app, DataPortabilityActivity.class));
        assertEquals(View.VISIBLE, visibility(port, R.id.tvContact));
        assertEquals("dpo@example.com", text(port, R.id.tvContact).toString());

        // Without a contact address the portability page shows none.
        app.getSharedPreferences("privacy_info", 0).edit().remove("contact_email").commit();
        port = open(DataPortabilityActivity.class, new Intent(app, DataPortabilityActivity.class));
        // The contact view is hidden, not shown empty.
        assertEquals(View.GONE, visibility(port, R.id.tvContact));
    }
}
