/*
 * LiveData observer that forwards each new TaskVO to a Kotlin listener on the UI thread, by
 * wrapping the listener and task in a k0_2 runnable posted through the activity's runOnUiThread.
 */
package listeners;

import android.app.Activity;

import androidx.appcompat.app.k0_2;

import bean.TaskVO;
import app.ui5.BaseActivity;

public final class DownloadCompleteObserver implements androidx.lifecycle.Observer {
    public final BaseActivity activity;
    public final kotlin.jvm.functions.Function1 downloadCompleteListener;

    public DownloadCompleteObserver(BaseActivity activity, kotlin.jvm.functions.Function1 downloadCompleteListener) {
        this.activity = activity;
        this.downloadCompleteListener = downloadCompleteListener;
    }
    @Override
    public final void onChanged(Object value) {
        // A null value passes the cast and is forwarded as it is; any value that is not a TaskVO
        // throws ClassCastException here.
        TaskVO task = (TaskVO) value;
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        kotlin.jvm.functions.Function1 downloadCompleteListener = this.downloadCompleteListener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadCompleteListener, "$downloadCompleteListener");
        activity.runOnUiThread(new k0_2(6, downloadCompleteListener, task));
    }
}
