// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class Wrapper {
    public final Boolean fallbackOnNoAd;
    public final List creatives;
    public final List adVerifications;
    public final AdSystem adSystem;
    public final ViewableImpression viewableImpression;

    Wrapper(Boolean fallbackOnNoAd, List creatives, List adVerifications, AdSystem adSystem, ViewableImpression viewableImpression) {
        this.fallbackOnNoAd = fallbackOnNoAd;
        this.creatives = creatives;
        this.adVerifications = adVerifications;
        this.adSystem = adSystem;
        this.viewableImpression = viewableImpression;
    }

    public static final class Builder {
        private Boolean fallbackOnNoAd;
        private List creatives;
        private List adVerifications;
        private AdSystem adSystem;
        private ViewableImpression viewableImpression;

        public Builder setFallbackOnNoAd(Boolean fallbackOnNoAd) {
            this.fallbackOnNoAd = fallbackOnNoAd;
            return this;
        }

        public Builder setCreatives(List creatives) {
            this.creatives = creatives;
            return this;
        }

        public Builder setAdVerifications(List adVerifications) {
            this.adVerifications = adVerifications;
            return this;
        }

        public Builder setAdSystem(AdSystem adSystem) {
            this.adSystem = adSystem;
            return this;
        }

        public Builder setViewableImpression(ViewableImpression viewableImpression) {
            this.viewableImpression = viewableImpression;
            return this;
        }

        public Wrapper build() {
            return new Wrapper(fallbackOnNoAd, creatives, adVerifications, adSystem, viewableImpression);
        }
    }
}
