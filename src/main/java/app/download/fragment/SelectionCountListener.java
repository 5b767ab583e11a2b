/*
 * Whenever a checkbox toggles, recounts the checked downloads on the current page. It then passes
 * a "selected N" label to the fragment's sort listener, if one is set.
 */
package app.download.fragment;

import android.widget.CompoundButton;

import app.download4.DownloadListAdapter;

import selnevia.instagram.video.downloader.photo.ig.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import bean.TaskVO;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionCountListener implements CompoundButton.OnCheckedChangeListener {
    public final DownloadFragment owner;

    public SelectionCountListener(DownloadFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int index = DownloadFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        // The adapter or its list may be absent; the count then stays 0 and the label still
        // updates.
        DownloadListAdapter adapter = this.owner.getCurrentPage().getAdapter();
        int size = 0;
        Iterable<TaskVO> iterable;
        // Every checked entry is counted again from scratch instead of being adjusted by
        // isChecked, so the label follows the adapter's actual state.
        if (adapter != null && (iterable = adapter.getDownloads()) != null) {
            ArrayList<TaskVO> collection = new ArrayList<>();
            for (TaskVO taskVO : iterable) {
                if (taskVO.isChecked()) {
                    collection.add(taskVO);
                }
            }
            size = collection.size();
        }
        Function1 function1 = this.owner.getSortListener();
        if (function1 != null) {
            // The label is the selected string resource, then the count, then a trailing space;
            // three checked tasks give that string followed by " 3 ".
            function1.invoke(this.owner.getString(R.string.selected) + " " + size + " ");
        }
    }
}
