// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class VastTree {
    public final String version;
    public final List ads;

    VastTree(String version, List ads) {
        this.version = version;
        this.ads = ads;
    }

    public static final class Builder {
        private String version;
        private List ads;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setAds(List ads) {
            this.ads = ads;
            return this;
        }

        public VastTree build() {
            return new VastTree(version, ads);
        }
    }
}
