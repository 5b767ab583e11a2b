/*
 * Reacts to Play Core install-state updates: every update is logged to the shared
 * AppLogger.logBus, status 2 also logs download progress as a fraction, and status 11 posts true
 * into UpgradeHelper's LiveData and logs an analytics event named upgrade_download_complete.
 */
package update;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.applovin.exoplayer2.l.b0_2;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import logging.AppLogger;

public final class InstallStateHandler implements InstallStateUpdatedListener {
    public final Activity activity;

    public InstallStateHandler(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
    @Override
    public final void onStateUpdate(InstallState it) {

        InstallState installState = (InstallState) it;
        Context context = activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$activity");
        AppLogger logBus = AppLogger.logBus;
        logBus.log(new InstallStateLog(installState));

        // Any status other than 2 or 11 stops after the first log.
        int status = installState.installStatus();
        if (status != 2) {
            if (status == 11) {
                ((MutableLiveData) UpgradeHelper.liveData.getValue()).postValue(Boolean.TRUE);
                Context applicationContext = context.getApplicationContext();
                // The LiveData has already been posted; a missing application context only skips
                // the analytics event.
                if (applicationContext == null) {
                    return;
                }
                logBus.log(b0_2.f(FirebaseAnalytics.getInstance(applicationContext), "upgrade_download_complete", null, "upgrade_download_complete", null));
                return;
            }
            return;
        }
        // Example: 512 of 2048 bytes gives 0.25; a total of 0 gives Infinity or NaN from float
        // division, not an exception.
        float downloaded = installState.bytesDownloaded();
        float scale = 1.0F;
        float progress = (downloaded * scale) / installState.totalBytesToDownload();
        logBus.log(new UpgradeProgressLog(progress));
    }
}
