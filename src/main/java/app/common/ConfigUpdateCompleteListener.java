/*
 * Reacts to the completion of a Remote Config task after a config update by setting the shared
 * RemoteConfigUtils.vipToggle flag to true and posting a log event that carries the update to the
 * AppLogger bus.
 */
package app.common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.AppLogger;

public final class ConfigUpdateCompleteListener implements OnCompleteListener<Boolean> {
    public final com.google.firebase.remoteconfig.ConfigUpdate configUpdate;

    public ConfigUpdateCompleteListener(com.google.firebase.remoteconfig.ConfigUpdate configUpdate) {
        this.configUpdate = configUpdate;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        com.google.firebase.remoteconfig.ConfigUpdate configUpdate = this.configUpdate;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configUpdate, "$configUpdate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
        // Set on every completion, because the task's own Boolean result is never read.
        RemoteConfigUtils.vipToggle.set(Boolean.TRUE);
        AppLogger.logBus.post(new OnConfigUpdateLog(configUpdate));
    }
}
