// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.linkhandler;

import android.content.Context;
import android.content.Intent;

public final class IntentLauncher {
    private final Context context;

    public IntentLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void a(IntentLauncher launcher, Intent intent) {
        launcher.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
