// Stand-in for the Vungle SDK (not served here): only what the app calls.
package com.vungle.warren.utility;

/** Routing to outside apps. */
public class a_2 {
    /** Told when the user leaves the app through an ad. */
    public interface e_2 {
        void a();
    }
}
