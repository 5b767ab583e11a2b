// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.fi;

public interface CheckedFunction<T, R> {
    R apply(T t);
}
