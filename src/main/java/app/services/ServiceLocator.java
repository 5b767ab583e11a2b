/*
 * Callers obtain the locator through getInstance and read the trackers from its public fields. The
 * field names do not match the tracker types, so check the declared type before using a field.
 */
package app.services;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Process-wide holder for the four shared WorkManager constraint trackers (battery charging,
 * battery not low, network state, storage not low). It is built once, on the first request, and
 * reused after that.
 */
public final class ServiceLocator {
    public static ServiceLocator instance;

    @NonNull
    public static synchronized ServiceLocator getInstance(Context context, TaskExecutor dependencies) {
        if (ServiceLocator.instance == null) {
            ServiceLocator locatorInstance = new ServiceLocator();
            // Trackers get the application context, not the passed one, so a passed Activity is
            // not held by the long-lived static locator.
            Context appContext = context.getApplicationContext();
            locatorInstance.stateTracker = new BatteryChargingTracker(appContext, dependencies);
            locatorInstance.statusMonitor = new BatteryNotLowTracker(appContext, dependencies);
            locatorInstance.conditionWatcher = NetworkStateTrackerKt.NetworkStateTracker(appContext, dependencies);
            locatorInstance.dataStore = new StorageNotLowTracker(appContext, dependencies);
            // The instance is published only after all four fields are set.
            ServiceLocator.instance = locatorInstance;
        }

        return instance;
    }

    /**
     * Holds the battery-charging tracker; statusMonitor holds battery-not-low, conditionWatcher
     * holds network state and dataStore holds storage-not-low.
     */
    public BatteryChargingTracker stateTracker;
    public ConstraintTracker<NetworkState> conditionWatcher;
    public StorageNotLowTracker dataStore;
    public BatteryNotLowTracker statusMonitor;
}
