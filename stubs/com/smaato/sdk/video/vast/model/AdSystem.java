// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class AdSystem {
    public final String version;

    AdSystem(String version) {
        this.version = version;
    }

    public static final class Builder {
        private String version;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public AdSystem build() {
            return new AdSystem(version);
        }
    }
}
