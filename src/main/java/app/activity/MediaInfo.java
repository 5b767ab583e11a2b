package app.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.smaato.sdk.core.util.fi.Supplier;

/**
 * Orientation checks that the ad SDK's callbacks in this package run: whether an activity's
 * requested orientation is a fixed one. SCREEN_ORIENTATION_BEHIND follows the activity beneath, so
 * that case asks the parent.
 */
public final class MediaInfo {

    private MediaInfo() {
    }

    /**
     * True for the fixed orientations (portrait, landscape, their reverse, sensor and user forms,
     * and LOCKED). BEHIND answers what parentLocked says; any other value is not locked.
     */
    public static boolean isOrientationLocked(int requestedOrientation, Supplier parentLocked) {
        switch (requestedOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_BEHIND:
                return Boolean.TRUE.equals(parentLocked.get());
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_LOCKED:
                return true;
            default:
                return false;
        }
    }

    /** Whether the activity's orientation is fixed, looking at its parent when it follows it. */
    public static boolean isActivityOrientationLocked(final Activity activity) {
        return isOrientationLocked(activity.getRequestedOrientation(), new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return activity.isChild() && isActivityOrientationLocked(activity.getParent());
            }
        });
    }
}
