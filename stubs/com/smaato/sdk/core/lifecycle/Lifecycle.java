// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.lifecycle;

public abstract class Lifecycle {
    public interface Observer {
        default void onCreate(Lifecycle lifecycle) {
        }

        default void onStart(Lifecycle lifecycle) {
        }

        default void onResume(Lifecycle lifecycle) {
        }

        default void onPause(Lifecycle lifecycle) {
        }

        default void onStop(Lifecycle lifecycle) {
        }

        default void onDestroy(Lifecycle lifecycle) {
        }
    }
}
