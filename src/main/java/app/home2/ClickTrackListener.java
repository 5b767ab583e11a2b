/*
 * On any click, asks the shared app update manager to complete the pending update.
 */
package app.home2;

import android.view.View;

import update.UpgradeHelper;

public final class ClickTrackListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        UpgradeHelper.INSTANCE.getAppUpdateManager().completeUpdate();
    }
}
