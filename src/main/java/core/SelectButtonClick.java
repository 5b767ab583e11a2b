package core;

import android.view.View;

import app.download.fragment.DownloadFragment;
import app.download4.DownloadListAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Click on the main screen's select button. kind picks the branch; target must match its cast.
 */
public final class SelectButtonClick implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SelectButtonClick(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 5: the downloads tab enters selection mode. Checkboxes show on the current
            // page with nothing checked, listeners hear that the mode is on, and the count label
            // is reset to 0.
            case 5:
            default: {
                DownloadFragment fragment = (DownloadFragment) target;
                if (!fragment.isAdded() || fragment.getActivity() == null) {
                    return;
                }
                DownloadListAdapter adapter = fragment.getCurrentPage().getAdapter();
                if (adapter != null) {
                    adapter.setSelectAll(true);
                }
                Function1<? super Boolean, kotlin.Unit> stateListener = fragment.stateListener;
                if (stateListener != null) {
                    stateListener.invoke(true);
                }
                DownloadFragment.notifySortChanged(fragment);
            }
        }
    }
}
