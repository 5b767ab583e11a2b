package android.support.v4.media;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * R8 outline of the app's API 28 typeface call for an unselected row.
 */
public final class b_2 {

    private b_2() {
    }

    /** Gives the text the normal (400) weight of its current family (API 28 and later). */
    public static void e(TextView textView) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), 400, false));
    }
}
