// Stand-in for the Play Store's in-app update service on the device: the service of package com.android.vending,
// action com.google.android.play.core.install.BIND_UPDATE_SERVICE, that Play Core 1.9.0's AppUpdateManager binds to.
// As with billing, the library takes its service interface (o in its internal package) from the binder it is handed,
// and a binder that attached a local interface under the service's descriptor is taken as is, so this binder is that
// interface. What each call means is read from the served library (appupdate.p and the callbacks it hands in); answers
// are bundles under the keys the library reads, and the store tells the app's listeners of an install's state by the
// broadcast the library listens for (ACTION_INSTALL_STATUS).
//   requestUpdateInfo (c)   the update on offer: the version code it was given, available when that is above the
//                           app's own (app.version.code); the install's status and bytes so far; for an available
//                           update, the store's screens where the user confirms it: nonblocking.intent for the
//                           flexible flow, blocking.intent for the immediate one
//   completeUpdate (d)      with an update downloaded, OK and the install begins (INSTALLING; the store then installs
//                           it and restarts the app); without one, ERROR_DOWNLOAD_NOT_PRESENT
// Once the user accepts a flexible update on its screen (accepted), the store downloads its 20 MB in the background and
// reports the download to the app: DOWNLOADING with the bytes so far, then DOWNLOADED. An accepted immediate update
// goes on in the store's own full-screen flow, which this one lacks. fromSettings() offers the version code named by
// the system property "playstore.update" (unset: no update). The start host and the tests register it with the store.
package playstore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.internal.o;
import com.google.android.play.core.internal.q;

public final class AppUpdateService extends Binder implements o {
    public static final String BIND = "com.google.android.play.core.install.BIND_UPDATE_SERVICE";
    /** The store's screen where the user confirms an update; its "type" extra is the flow's AppUpdateType. */
    public static final String CONFIRM = "playstore.CONFIRM_UPDATE";
    private static final long SIZE = 20L << 20;

    private final Context context;
    private final int versionCode;
    private int status = InstallStatus.UNKNOWN;
    private long downloaded;

    public AppUpdateService(Context context, int versionCode) {
        attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        this.context = context;
        this.versionCode = versionCode;
    }

    /** The update to the version code named by the system property playstore.update; none when it is unset. */
    public static AppUpdateService fromSettings(Context context) {
        return new AppUpdateService(context, Integer.getInteger("playstore.update", 0));
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void c(String packageName, Bundle request, q callback) throws RemoteException {
        boolean available = versionCode > request.getInt("app.version.code");
        Bundle info = new Bundle();
        info.putInt("error.code", InstallErrorCode.NO_ERROR);
        info.putInt("version.code", versionCode);
        info.putInt("update.availability", available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE);
        info.putInt("install.status", status);
        info.putLong("bytes.downloaded", downloaded);
        info.putLong("total.bytes.to.download", available ? SIZE : 0);
        if (available) {
            info.putParcelable("nonblocking.intent", screen(AppUpdateType.FLEXIBLE));
            info.putParcelable("blocking.intent", screen(AppUpdateType.IMMEDIATE));
        }
        callback.b(info);
    }

    private PendingIntent screen(int type) {
        Intent confirm = new Intent(CONFIRM).setPackage(PlayStore.PACKAGE).putExtra("type", type);
        return PendingIntent.getActivity(context, type, confirm, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void d(String packageName, Bundle request, q callback) throws RemoteException {
        Bundle answer = new Bundle();
        boolean ready = status == InstallStatus.DOWNLOADED;
        answer.putInt("error.code", ready ? InstallErrorCode.NO_ERROR : InstallErrorCode.ERROR_DOWNLOAD_NOT_PRESENT);
        if (ready) report(InstallStatus.INSTALLING, SIZE);
        callback.c(answer);
    }

    /** The user accepted the update on the store's screen of that flow (an AppUpdateType). */
    public void accepted(int type) {
        if (type != AppUpdateType.FLEXIBLE) return;
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= 4; i++) {
            long bytes = SIZE * i / 4;
            main.postDelayed(() -> report(InstallStatus.DOWNLOADING, bytes), 200L * i);
        }
        main.postDelayed(() -> report(InstallStatus.DOWNLOADED, SIZE), 1000);
    }

    private void report(int status, long bytes) {
        this.status = status;
        downloaded = bytes;
        context.sendBroadcast(new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .setPackage(context.getPackageName()).putExtra("package.name", context.getPackageName())
                .putExtra("install.status", status).putExtra("bytes.downloaded", bytes)
                .putExtra("total.bytes.to.download", SIZE));
    }
}
