// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class Verification {
    public final String vendor;
    public final List trackingEvents;

    Verification(String vendor, List trackingEvents) {
        this.vendor = vendor;
        this.trackingEvents = trackingEvents;
    }

    public static final class Builder {
        private String vendor;
        private List trackingEvents;

        public Builder setVendor(String vendor) {
            this.vendor = vendor;
            return this;
        }

        public Builder setTrackingEvents(List trackingEvents) {
            this.trackingEvents = trackingEvents;
            return this;
        }

        public Verification build() {
            return new Verification(vendor, trackingEvents);
        }
    }
}
