// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityPlugin {
}
