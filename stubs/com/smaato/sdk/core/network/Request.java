// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.network;

import java.io.IOException;
import java.io.OutputStream;

public interface Request {
    interface Body {
        void writeTo(OutputStream outputStream) throws IOException;
    }
}
