/*
 * Starts parsing a query. It installs a new ParseAdTimer in SoldeDex.pendingParse, using a minimum
 * parse time from remote config, then enqueues ParseWorker as unique one-time work named after the
 * query. The input data holds the URL, auto-download flag and source tag only for a non-empty
 * query, and always holds the notification flag. If the completion interstitial is loaded or the
 * user is ad-free, the timer is completed at once, before the work is queued.
 */
package app.parse2;

import android.os.Build;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import app.ads4.AdManager;

import app.common.RemoteConfigUtils;

import app.util4.LiveEvent;

import billing.VipManager;

import com.synerix.android.ump.ins.parse.ParseWorker;

import app.config.RemoteConfig;

import selnevia.instagram.video.downloader.photo.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

public final class ParseTask implements Runnable {
    public final String query;
    public final boolean autoDownload;
    public final String from;
    public final boolean notificationEnabled;

    public ParseTask(String query, String from, boolean autoDownload, boolean notificationEnabled) {
        this.query = query;
        this.autoDownload = autoDownload;
        this.from = from;
        this.notificationEnabled = notificationEnabled;
    }

    @Override
    public final void run() {
        boolean notificationEnabled = this.notificationEnabled;
        String from = this.from;
        SoldeDex.init();
        // NOT_REQUIRED lets the worker start with no network connection, so this constraint never
        // holds the work back.
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(networkType).build();
        androidx.work.OneTimeWorkRequest.Builder requestBuilder = new androidx.work.OneTimeWorkRequest.Builder(ParseWorker.class);
        requestBuilder.addTag("InsParseWork");
        requestBuilder.setConstraints(constraints);
        HashMap map = new HashMap<>();
        String query = this.query;
        // A null or empty query leaves out the URL, auto-download and source keys.
        if (query != null && query.length() > 0) {
            map.put("from_url", query);
            map.put("is_auto_download", this.autoDownload);
            map.put("from_tag", from);
        }
        LiveEvent<Boolean> feedbackToggle = RemoteConfigUtils.feedbackToggle;
        long minParseTime = RemoteConfig.getInstance().getLong("at_least_parse_time2");
        ProgressCallback callback = ProgressCallback.instance;
        // This replaces any earlier timer, and the other runnables in this package read this
        // field.
        SoldeDex.pendingParse = new ParseAdTimer(minParseTime, callback);
        // Completes right away when the interstitial is ready or ads are off.
        if (AdManager.isAdReady("parse_complete_int_ad") || VipManager.isAdFree()) {
            ParseAdTimer pendingParse = SoldeDex.pendingParse;
            if (pendingParse != null) {
                pendingParse.onParseComplete();
            }
        }
        try {
            map.put("notification_enable", notificationEnabled);
            androidx.work.Data inputData = new androidx.work.Data.Builder().putAll(map).build();
            requestBuilder.setInputData(inputData);
            App app = App.instance;
            // Without an App instance no work is queued, but the timer set above stays installed.
            if (app != null) {
                WorkManagerImpl workQueue = WorkManagerImpl.getInstance(app);
                // A null query becomes the name "null", so all null-query tasks share one unique
                // work chain.
                String uniqueName = query == null ? "null" : query;
                // REPLACE cancels any unfinished work under the same name, so running a query
                // again restarts its parse.
                ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
                androidx.work.OneTimeWorkRequest request = requestBuilder.build();
                List list = Collections.singletonList(request);
                new WorkContinuationImpl(workQueue, uniqueName, policy, list).enqueue();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
