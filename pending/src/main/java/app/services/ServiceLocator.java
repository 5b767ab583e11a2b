package app.services;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Process-wide holder for the four shared services. It is built once, on the first request, and
 * reused after that.
 */
public final class ServiceLocator {
    public static ServiceLocator instance;

    @NonNull
    public static synchronized ServiceLocator getInstance(Context context, TaskExecutor dependencies) {
        // The method is synchronized, so two concurrent first calls still build only one instance.
        // Once it exists, later calls ignore both arguments.
        if (ServiceLocator.instance == null) {
            ServiceLocator locatorInstance = new ServiceLocator();
            // The services get the application context rather than the caller's, so a short-lived
            // Activity passed in is not retained.
            Context appContext = context.getApplicationContext();
            locatorInstance.stateTracker = new StateTracker(appContext, dependencies);
            locatorInstance.statusMonitor = new StatusMonitor(appContext, dependencies);
            locatorInstance.conditionWatcher = new ConditionWatcher(appContext, dependencies);
            locatorInstance.dataStore = new DataStore(appContext, dependencies);
            ServiceLocator.instance = locatorInstance;
        }

        return instance;
    }

    public StateTracker stateTracker;
    public ConditionWatcher conditionWatcher;
    public DataStore dataStore;
    public StatusMonitor statusMonitor;
}
