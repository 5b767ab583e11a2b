/*
 * Wraps a given View in the sh.a_2 base and tags it with the oh.e_2 interface.
 */
package nestedscroll;

import android.annotation.SuppressLint;
import android.view.View;

import oh.e_2;

@SuppressLint("ViewConstructor")
public final class FooterScrollView extends sh.a_2 implements e_2 {
    public FooterScrollView(View view) {
        super(view);
    }

}
