/*
 * Runs when the Remote Config task completes, whatever its outcome, and pushes the newly available
 * values into app-wide static state. It marks RemoteConfigUtils ready, sets the feedback toggle,
 * applies the parse timeout to HttpClient, and stores and reports the translate source. It then
 * logs an analytics end-of-request event, calls app.initAnrMonitor, recomputes the user-agent and
 * AdManager.isLoaded flags, and finally calls ValbeFenManager.initAdvert.
 */
package app.common;

import androidx.datastore.preferences.protobuf.k1_2;
import androidx.lifecycle.w0_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import selnevia.instagram.video.downloader.photo.App;

import java.util.concurrent.ConcurrentHashMap;

import interstitial.AdManager;
import app.valbefen.ValbeFen;
import app.valbefen.ValbeFenManager;
import app.util4.CookieUtil;
import logging.AppLogger;
import app.network.HttpClient;

public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final App app;

    public RemoteConfigCompleteListener(FirebaseRemoteConfig remoteConfig, App app) {
        this.remoteConfig = remoteConfig;
        this.app = app;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfig, "$mFirebaseRemoteConfig");
        App app = this.app;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "$app");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
        // z starts true and is used only as the true outcome of the proxy decision below.
        boolean z = true;
        RemoteConfigUtils.isReady = true;
        RemoteConfigUtils.feedbackToggle.set(Boolean.TRUE);
        long j = FirebaseRemoteConfig.getInstance().getLong("parse_url_timeout");
        // A zero or negative value, such as 0 from an absent key, leaves the HttpClient timeout
        // unchanged, while 30 passes 30 to setTimeoutSeconds.
        if (j > 0) {
            AppLogger.logBus.post(new ParseTimeoutLog(j));
            HttpClient.INSTANCE.setTimeoutSeconds(j);
        }
        // The same string is stored in k1_2.d and set as the analytics user property of the same
        // name.
        String string = FirebaseRemoteConfig.getInstance().getString("translate_source");
        AppLogger.logBus.post(new TranslateSourceLog(string));
        App app2 = App.instance;
        // Throws if App.instance has not been set yet, so this must run after the application
        // object exists.
        kotlin.jvm.internal.Intrinsics.checkNotNull(app2);
        k1_2.d = string;
        FirebaseAnalytics.getInstance(app2).setUserProperty("translate_source", string);
        // The result of b0_2.f, called with the analytics instance and the event name, is what
        // gets posted to the log bus.
        AppLogger.logBus.post(com.applovin.exoplayer2.l.b0_2.f(FirebaseAnalytics.getInstance(app), "fire_base_end_request", null,
                "fire_base_end_request", null));
        // The ANR watchdog follows the freshly fetched "is_open_anr_check" flag.
        app.initAnrMonitor();
        // The default user agent is used only when the config value equals 1.
        w0_2.c = FirebaseRemoteConfig.getInstance().getLong("is_use_default_user_agent") == 1;
        AdManager adManager = AdManager.INSTANCE;
        // Only enabled when a proxy name is configured and the user is not logged in.
        boolean isProxyEnabled = RemoteConfigUtils.getString("proxy_call_name", "").length() <= 0 || CookieUtil.isLoggedIn() ? false : z;
        adManager.getClass();
        // For example, proxy_call_name "px" with no login sets isLoaded true, while an empty name
        // or a logged-in user sets it false.
        AdManager.isLoaded = isProxyEnabled;
        ConcurrentHashMap<String, ValbeFen> concurrentHashMap = ValbeFenManager.adCache;
        // This runs last, after the timeout, user-agent and proxy flags above have been updated.
        ValbeFenManager.INSTANCE.initAdvert();
    }
}
