package app.common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.AppLogger;

public final class ConfigUpdateCompleteListener implements OnCompleteListener {
    public final dh.b_2 configUpdate;

    public ConfigUpdateCompleteListener(dh.a_2 configUpdate) {
        this.configUpdate = configUpdate;
    }

    @Override
    public final void onComplete(Task task) {
        dh.b_2 configUpdate = this.configUpdate;
        tn.l_2.f(configUpdate, "$configUpdate");
        tn.l_2.f(task, "it");
        // Set on completion whatever the task's outcome; the task is only null-checked.
        RemoteConfigUtils.vipToggle.set(Boolean.TRUE);
        AppLogger.logBus.post(new OnConfigUpdateLog(configUpdate));
    }
}
