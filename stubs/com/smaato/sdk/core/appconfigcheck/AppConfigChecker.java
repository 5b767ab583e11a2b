// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.appconfigcheck;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Checks that the app's manifest declares the SDK's activities. */
public final class AppConfigChecker {
    private final Context context;

    public AppConfigChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True if an activity with this class name is declared in the manifest. */
    public static boolean a(AppConfigChecker checker, String activityClassName) {
        try {
            PackageInfo info = checker.context.getPackageManager()
                    .getPackageInfo(checker.context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activityClassName.equals(activity.name)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    public static boolean b(AppConfigChecker checker, Class activityClass) {
        return a(checker, activityClass.getName());
    }
}
