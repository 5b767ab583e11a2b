// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
