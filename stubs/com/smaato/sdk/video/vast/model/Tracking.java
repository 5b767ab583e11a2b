// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class Tracking {
    public final String url;
    public final VastEvent vastEvent;

    Tracking(String url, VastEvent vastEvent) {
        this.url = url;
        this.vastEvent = vastEvent;
    }

    public static final class Builder {
        private String url;
        private VastEvent vastEvent;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setVastEvent(VastEvent vastEvent) {
            this.vastEvent = vastEvent;
            return this;
        }

        public Tracking build() {
            return new Tracking(url, vastEvent);
        }
    }
}
