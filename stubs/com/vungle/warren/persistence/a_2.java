// Stand-in for the Vungle SDK (not served here): only what the app calls.
package com.vungle.warren.persistence;

import java.util.ArrayList;
import java.util.List;

/** Stores play reports for the session; there is no database behind it here. */
public class a_2 {
    public interface l_2 {
        void onSaved();

        void onError(Exception e);
    }

    private final List<Object> saved = new ArrayList<>();

    public void u(Object item, l_2 callback, boolean runInBackground) {
        synchronized (saved) {
            if (!saved.contains(item)) {
                saved.add(item);
            }
        }
        if (callback != null) {
            callback.onSaved();
        }
    }
}
