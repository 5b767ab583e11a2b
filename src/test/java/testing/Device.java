package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

import app.soldedex.InsDetector;
import app.util3.ViewUtilsKt;
import download2.DownloadStore2;
import start.DeviceDocuments;

/** What the tests need of a device: a clock that has run a while, an SD card, time and frames passing, and views found by their text or kind. */
public final class Device {
    private Device() {
    }

    /**
     * A device has been up a while when the app starts, while each test's clock starts near 0; the
     * app's click throttle measures from its last click, and the pause between two page parses from
     * the last parse, both of which one process keeps across tests.
     */
    public static void upForAWhile() {
        ViewUtilsKt.setLastClickTime(0L);
        InsDetector.INSTANCE.setLastParseTime(0L);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    /**
     * The device's volumes, as its storage manager lists them: its own storage (mounted), then a
     * removable SD card in folder, whose documents the system's external storage documents provider gives.
     */
    public static void sdCard(Context context, File folder) {
        folder.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStorageManager volumes = shadowOf((StorageManager) context.getSystemService(Context.STORAGE_SERVICE));
        volumes.addStorageVolume(new StorageVolume.Builder("emulated", Environment.getExternalStorageDirectory(), "Internal storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setPrimary(true).setEmulated(true).build());
        volumes.addStorageVolume(new StorageVolume.Builder("public:179,1", folder, "SD card", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setRemovable(true).setUuid("1A2B-3C4D").build());
        DeviceDocuments.register(context, "1A2B-3C4D", folder);
    }

    /**
     * The main screen reads the stored downloads on another thread as it starts (a list that is
     * null until then), and on a device has listed them before a user's first download; read
     * later, they would replace the downloads made since.
     */
    public static void downloadsListed() throws InterruptedException {
        Posts.until(() -> DownloadStore2.INSTANCE.getDownloadsLiveData().getValue() != null);
    }

    /** Lets a second of the main thread's time pass. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lets a second pass as frames of 20 ms, each drawn on the activity's window when there is
     * one: drawing is where views move their scrollers (a drawer sliding open).
     */
    public static void frames(Activity activity) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (activity != null) computeScroll(activity.getWindow().getDecorView());
        }
    }

    public static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
    }

    /** The shown WebView below v, or null. */
    public static WebView webView(View v) {
        if (!v.isShown()) return null;
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /** The view below v that shows the text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
