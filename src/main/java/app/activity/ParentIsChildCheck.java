/*
 * Supplies false when the activity is not embedded as a child; otherwise returns whether MediaInfo
 * reports the parent activity's orientation as locked.
 */
package app.activity;

import android.app.Activity;

import com.smaato.sdk.core.util.fi.Supplier;

public final class ParentIsChildCheck implements Supplier {
    public final Activity activity;

    public ParentIsChildCheck(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        if (!this.activity.isChild()) {
            return false;
        }
        return MediaInfo.isActivityOrientationLocked(this.activity.getParent());
    }
}
