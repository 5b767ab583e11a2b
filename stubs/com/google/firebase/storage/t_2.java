// Stand-in for Firebase Storage's listener-raising internals (firebase-storage is not served here): only
// the callback type the app's listener classes implement.
package com.google.firebase.storage;

public class t_2 {
    public interface a_2 {
        void d(Object listener, q_2.a_2 snapshot);
    }
}
