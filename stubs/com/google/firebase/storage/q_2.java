// Stand-in for Firebase Storage's task internals (firebase-storage is not served here): only what the
// app's listener classes name - the task type, its snapshot type and the state-transition table.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.HashSet;

public abstract class q_2 extends com.google.android.gms.tasks.Task<Object> {
    public static final HashMap<Integer, HashSet<Integer>> j = new HashMap<>();

    public interface a_2 {
        Exception getError();
    }
}
