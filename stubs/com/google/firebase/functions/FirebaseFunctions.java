// Stand-in for Firebase Cloud Functions (firebase-functions is not served here): only what the app calls.
// A callable posts {"data": ...} as JSON to the function's URL and reads {"result": ...} or {"error": ...},
// as callable functions answer. Functions called by name live under the URL that the system property
// "functions.base.url" gives (a server on this machine); without it the call fails as UNAVAILABLE.
package com.google.firebase.functions;

import java.net.URL;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        String base = System.getProperty("functions.base.url");
        return new HttpsCallableReference(base == null ? null : base.replaceAll("/+$", "") + "/" + name);
    }

    public HttpsCallableReference getHttpsCallableFromUrl(URL url) {
        return new HttpsCallableReference(url.toString());
    }
}
