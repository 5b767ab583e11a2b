package testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.soldedex.InsDetector;
import app.util3.ViewUtilsKt;

/** What the tests need of a device: a clock that has run a while, and views found by their text. */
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
