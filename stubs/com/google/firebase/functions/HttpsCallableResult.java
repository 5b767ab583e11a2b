// Stand-in for Firebase Cloud Functions (firebase-functions is not served here): only what the app calls.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
