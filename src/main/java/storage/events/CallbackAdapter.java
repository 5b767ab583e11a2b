/*
 * Routes callbacks from several libraries, each to its own target: cursor rows into an
 * SqlEventStore, a swipe refresh into a loader, a failure snapshot into an OnFailureListener,
 * breadcrumb registration into a deferred source, and a successful activity result into a
 * wallpaper refresh with a toast. Every caller builds the adapter with the target its method
 * expects.
 */
package storage.events;

import eventstore.SqlEventStore;
import android.app.WallpaperManager;
import android.database.Cursor;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import app.browse.BrowsePage;
import app.download4.DownloadListFragment;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.service.LiveVideoWallpaperService;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * One adapter for many callback interfaces. Each method casts target to the type its caller
 * supplies; kind is not read.
 */
public final class CallbackAdapter implements SqlEventStore.Function, BreadcrumbSource,
        com.google.firebase.storage.t_2.a_2, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    @Override
    public final Object apply(Object input) {
        // Throws ClassCastException unless the adapter was built with an SqlEventStore; every row
        // is recorded with reason MESSAGE_TOO_OLD, and an empty cursor records nothing.
        SqlEventStore store = (SqlEventStore) this.target;
        Cursor cursor = (Cursor) input;
        // Each row holds a dropped-event count and its log source
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordFailure(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource);
        }
        return null;
    }

    @Override
    public final void onRefresh() {
        BrowsePage.Loader loader = (BrowsePage.Loader) this.target;
        // The loader is passed true on every refresh gesture.
        loader.load(true);
    }

    @Override
    public final void d(Object obj, com.google.firebase.storage.q_2.a_2 snapshot) {
        com.google.firebase.storage.q_2 task = (com.google.firebase.storage.q_2) this.target;
        OnFailureListener listener = (OnFailureListener) obj;
        // target is handed to r_2.c.b before the listener receives the error from
        // snapshot.getError().
        com.google.firebase.storage.r_2.c.b(task);
        listener.onFailure(snapshot.getError());
    }

    /**
     * Registration is forwarded to the deferred breadcrumb source of the AnalyticsDeferredProxy
     * target.
     */
    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler arg1) {
        ((AnalyticsDeferredProxy) this.target).getDeferredBreadcrumbSource().registerBreadcrumbHandler(arg1);
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        DownloadListFragment fragment = (DownloadListFragment) this.target;
        ActivityResult result = (ActivityResult) activityResult;
        // -1 is Activity.RESULT_OK; a cancelled or any other result does nothing.
        if (result.getResultCode() == -1) {
            FragmentActivity activity = fragment.getActivity();
            // A fragment that is no longer attached returns a null activity; in that case nothing
            // is refreshed or shown.
            if (activity != null) {
                WallpaperManager.getInstance(activity.getApplicationContext()).forgetLoadedWallpaper();
                LiveVideoWallpaperService.WallpaperEngine.INSTANCE.broadcastSavedSource();
                // No toast is shown once the activity is finishing.
                if (!activity.isFinishing()) {
                    Toast toast = Toast.makeText(activity, R.string.text_wallpaper_success, Toast.LENGTH_SHORT);
                    com.google.android.play.core.appupdate.s_2.U(toast);
                }
            }
        }
    }

    /**
     * A target of the wrong type is not caught here; the ClassCastException comes only when the
     * matching callback fires.
     */
    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
