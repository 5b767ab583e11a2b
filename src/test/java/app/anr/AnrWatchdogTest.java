package app.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import selnevia.instagram.video.downloader.photo.App;
import testing.AppState;

/**
 * With the Remote Config flag on, the watchdog logs the main thread once it has missed its ticks for
 * more than 3 s, ends the log when it ticks again, and uploads a log grown past its limit to Storage.
 */
@RunWith(RobolectricTestRunner.class)
public class AnrWatchdogTest {

    /**
     * Lets time pass in 50 ms steps, with the main thread running its tasks (ticking) or not
     * (stalled), for up to ms or until done holds; the watchdog's threads follow in real time.
     */
    private static boolean pass(long ms, boolean ticking, BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            if (ticking) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            else ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            Thread.sleep(3);
        }
        return done.getAsBoolean();
    }

    private static File[] uploads(App app) {
        File[] days = new File(app.getFilesDir(), "storage-bucket/anr").listFiles();
        return days == null || days.length == 0 ? new File[0] : days[0].listFiles();
    }

    @Test
    public void aStalledMainThreadIsLoggedAndItsLogUploaded() throws Exception {
        App app = ApplicationProvider.getApplicationContext();
        AppState.remote(Map.of("is_open_anr_check", "true"));
        app.initAnrMonitor();
        AnrWatchdog watchdog = AnrWatchdog.Companion.getInstance();
        AnrLogger logger = watchdog.getLogger();

        // A main thread that keeps ticking (each second) is not logged, nor one that misses a tick.
        assertFalse(pass(5000, true, logger::getLogging));
        assertFalse(pass(1500, false, logger::getLogging));
        // Past 3 s without a tick a log starts; ticking again ends it as a recovery, and a short
        // log stays here.
        assertTrue(pass(4000, false, logger::getLogging));
        assertTrue(pass(3000, true, () -> !logger.getLogging()));
        assertEquals(0, uploads(app).length);

        // A long stall: the log grows past its limit and is uploaded, and the watchdog stops.
        assertTrue(pass(120_000, false, () -> uploads(app).length > 0 && uploads(app)[0].length() > 512 * 1024));
        String log = new String(Files.readAllBytes(uploads(app)[0].toPath()));
        assertTrue(log.contains(">>>>>> start new ANR log <<<<<<"));
        assertTrue(log.contains("end ANR log isRecovery: true"));
        assertTrue(log.contains("thread: " + Thread.currentThread().getName()));
        assertFalse(watchdog.getRunning());
    }
}
