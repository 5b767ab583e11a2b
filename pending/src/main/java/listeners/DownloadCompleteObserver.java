package listeners;

import android.app.Activity;

import androidx.appcompat.app.k0_2;

import bean.TaskVO;
import app.ui5.BaseActivity;

public final class DownloadCompleteObserver implements androidx.lifecycle.w_2 {
    public final BaseActivity activity;
    public final sn.l_2 downloadCompleteListener;

    public DownloadCompleteObserver(BaseActivity activity, sn.l_2 downloadCompleteListener) {
        this.activity = activity;
        this.downloadCompleteListener = downloadCompleteListener;
    }
    @Override
    public final void d(Object obj) {
        // Any emitted value that is not a TaskVO fails here with ClassCastException.
        TaskVO task = (TaskVO) obj;
        Activity activity = this.activity;
        tn.l_2.f(activity, "$activity");
        sn.l_2 downloadCompleteListener = this.downloadCompleteListener;
        tn.l_2.f(downloadCompleteListener, "$downloadCompleteListener");
        // runOnUiThread runs this at once when already on the UI thread and queues it otherwise.
        activity.runOnUiThread(new k0_2(6, downloadCompleteListener, task));
    }
}
