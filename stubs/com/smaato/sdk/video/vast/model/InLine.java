// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class InLine {
    public final String adServingId;
    public final AdSystem adSystem;
    public final ViewableImpression viewableImpression;

    InLine(String adServingId, AdSystem adSystem, ViewableImpression viewableImpression) {
        this.adServingId = adServingId;
        this.adSystem = adSystem;
        this.viewableImpression = viewableImpression;
    }

    public static final class Builder {
        private String adServingId;
        private AdSystem adSystem;
        private ViewableImpression viewableImpression;

        public Builder setAdServingId(String adServingId) {
            this.adServingId = adServingId;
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

        public InLine build() {
            return new InLine(adServingId, adSystem, viewableImpression);
        }
    }
}
