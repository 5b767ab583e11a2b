/*
 * Tests drive VersionController.fetchOnlineVersion against a VersionsServer that starts on the
 * first check with the online map, with versions.base.url pointing at it. Each callback appends
 * one line to answers, and the tests compare that list whole. The server's recorded reports and
 * the app's shared preferences show what was reported. The @After clears the property and stops
 * the server only if a check started one, so the comparison test needs no server.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import versioning.AnalyticsTracker;
import versions.VersionsServer;

/**
 * The online-version check against the versions host's stand-in: a version newer than the one
 * online is reported once; one the host already has online is remembered and not asked again.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /**
     * Serves as the package passed to the check, as the prefix of the online map's keys and as the
     * expected app_package_name in a report.
     */
    private static final String APP = "selnevia.instagram.video.downloader.photo.ig";
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Keys are package, a slash and channel, and values are the version the host holds; a test
     * fills it before its first check, since the server is started with this map.
     */
    private final Map<String, String> online = new HashMap<>();
    private VersionsServer server;

    /** What the check answered: "online local greater" per answer, or the error. */
    private final List<String> answers = new ArrayList<>();
    /**
     * Records each answer as one line; onAlreadyOnline prefixes "cached" and hands back greater as
     * its result.
     */
    private final VersionCallback callback = new VersionCallback() {
        @Override
        public boolean onAlreadyOnline(String onlineVersion, String localVersion, boolean greater) {
            answers.add("cached " + onlineVersion + " " + localVersion + " " + greater);
            return greater;
        }

        @Override
        public void onSuccess(String onlineVersion, String localVersion, boolean greater) {
            answers.add(onlineVersion + " " + localVersion + " " + greater);
        }

        @Override
        public void onError(Exception e) {
            answers.add("error " + e.getMessage());
        }
    };

    private void check(String versionName) throws Exception {
        if (server == null) {
            server = VersionsServer.start(0, online);
            System.setProperty("versions.base.url", server.url());
        }
        VersionController.INSTANCE.fetchOnlineVersion(versionName, app, callback, APP);
    }

    @After
    public void tearDown() {
        System.clearProperty("versions.base.url");
        // The null check covers versionsCompareByNumberPartByPart, which never calls check and so
        // starts no server.
        if (server != null) server.stop();
    }

    @Test
    public void aVersionNewerThanTheOnlineOneIsReportedOnce() throws Exception {
        online.put(APP + "/googleplay", "4.1.7.0");
        check("4.1.7.2-googleplay");
        check("4.1.7.2-googleplay");
        assertEquals(List.of("4.1.7.0 4.1.7.2 false", "4.1.7.0 4.1.7.2 false"), answers);
        assertEquals(1, server.reports().size());
        Map<String, String> report = server.reports().get(0);
        assertEquals(APP, report.get("app_package_name"));
        assertEquals("googleplay", report.get("app_dist_channel"));
        assertEquals("4.1.7.2", report.get("app_version"));
        assertEquals("4.1.7.2", app.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
                .getString("key_report_success_version", null));
    }

    @Test
    public void aVersionAlreadyOnlineIsRememberedAndNotReported() throws Exception {
        online.put(APP + "/googleplay", "4.1.10");
        // Compared part by part, 4.1.9 is below 4.1.10, so greater is true; the host receives no
        // report in this case.
        check("4.1.9-googleplay");
        // The second check answers from what the first one kept, without asking the host.
        check("4.1.9-googleplay");
        assertEquals(List.of("4.1.10 4.1.9 true", "cached 4.1.10 4.1.9 true"), answers);
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        assertTrue(AnalyticsTracker.INSTANCE.compareVersions("4.1.10", "4.1.9") > 0);
        assertTrue(AnalyticsTracker.INSTANCE.compareVersions("4.1.7", "4.1.7.2") < 0);
        assertEquals(0, AnalyticsTracker.INSTANCE.compareVersions("4.1.7.2", "4.1.7.2"));
        assertTrue(AnalyticsTracker.INSTANCE.compareVersions("4.1.beta", "4.1.9") > 0);
    }
}
