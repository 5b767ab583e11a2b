/*
 * Wraps a given View in the sh.a_2 base and tags it with oh.d_2.
 */
package nestedscroll;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public final class HeaderScrollView extends sh.a_2 implements oh.d_2{
    public HeaderScrollView(View view) {
        super(view);
    }

}
