package com.applovin.exoplayer2.f;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * R8 outline of the app's API 24 wallpaper call.
 */
public final class q_2 {

    private q_2() {
    }

    /**
     * Sets the whole bitmap as the wallpaper for the given targets (FLAG_SYSTEM, FLAG_LOCK or
     * both) and returns the new wallpaper id, 0 when it failed.
     */
    public static int a(WallpaperManager manager, Bitmap bitmap, int which) throws IOException {
        return manager.setBitmap(bitmap, null, true, which);
    }
}
