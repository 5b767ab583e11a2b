package com.vungle.warren.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.synerix.android.appcontext.AppContextHolder;

import java.io.File;
import java.io.IOException;

import purchase2.IdGenerator;

/**
 * The app's own helpers that R8 merged into this package: the default user id (also as the
 * purchase id generator), null-safe comparison and two file shortcuts.
 */
public final class e_2 implements IdGenerator {

    /** The default id of a user who has none stored: the same as {@link #m()}. */
    @Override
    public String getDefaultUserId() {
        return m();
    }

    /**
     * The id this install reports as its user id: the device's ANDROID_ID for this app, or ""
     * before the application context is known.
     */
    @SuppressLint("HardwareIds")
    public static String m() {
        Context context = AppContextHolder.Companion.getAppContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Compares two values with null first, so a null value sorts before any other. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int h(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /** Deletes the file; true when it is gone afterwards. */
    public static boolean k(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /**
     * Makes sure a file exists at the path, creating missing parent directories and an empty
     * file. Returns false when that fails or when the path is a directory.
     */
    public static boolean q(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
