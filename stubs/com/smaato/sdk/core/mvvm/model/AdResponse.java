// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.mvvm.model;

/** An ad the server returned; with no ad server here, none is ever made by the SDK. */
public final class AdResponse {
}
