// Stand-in for Firebase Storage's task scheduler (firebase-storage is not served here): only what the
// app's listener classes name. It keeps the tasks whose listeners are being raised.
package com.google.firebase.storage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class r_2 {
    public static final r_2 c = new r_2();
    private final Set<q_2> tasks = Collections.synchronizedSet(new HashSet<>());

    public void b(q_2 task) {
        tasks.add(task);
    }
}
