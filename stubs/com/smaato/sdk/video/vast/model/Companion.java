// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class Companion {
    public final String adSlotID;
    public final Float assetHeight;
    public final Float expandedWidth;
    public final String companionClickThrough;

    Companion(String adSlotID, Float assetHeight, Float expandedWidth, String companionClickThrough) {
        this.adSlotID = adSlotID;
        this.assetHeight = assetHeight;
        this.expandedWidth = expandedWidth;
        this.companionClickThrough = companionClickThrough;
    }

    public static final class Builder {
        private String adSlotID;
        private Float assetHeight;
        private Float expandedWidth;
        private String companionClickThrough;

        public Builder setAdSlotID(String adSlotID) {
            this.adSlotID = adSlotID;
            return this;
        }

        public Builder setAssetHeight(Float assetHeight) {
            this.assetHeight = assetHeight;
            return this;
        }

        public Builder setExpandedWidth(Float expandedWidth) {
            this.expandedWidth = expandedWidth;
            return this;
        }

        public Builder setCompanionClickThrough(String companionClickThrough) {
            this.companionClickThrough = companionClickThrough;
            return this;
        }

        public Companion build() {
            return new Companion(adSlotID, assetHeight, expandedWidth, companionClickThrough);
        }
    }
}
