package android.support.v4.media;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * R8 outline of the app's API 28 typeface call for a selected row.
 */
public final class a_2 {

    private a_2() {
    }

    /** Gives the text the medium (500) weight of its current family (API 28 and later). */
    public static void h(TextView textView) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), 500, false));
    }
}
