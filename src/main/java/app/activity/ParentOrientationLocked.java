/*
 * Supplies false for an activity that is not a child. Otherwise it asks MediaInfo about the
 * parent's requested orientation, passing a new supplier built on the parent so the same check can
 * go one level higher.
 */
package app.activity;

import android.app.Activity;

import com.smaato.sdk.core.util.fi.Supplier;

public final class ParentOrientationLocked implements Supplier {
    public final Activity activity;

    public ParentOrientationLocked(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        if (!this.activity.isChild()) {
            return false;
        }
        Activity parent = this.activity.getParent();
        return MediaInfo.isOrientationLocked(parent.getRequestedOrientation(), new ParentOrientationLocked(parent));
    }
}
