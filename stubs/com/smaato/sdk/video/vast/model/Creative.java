// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class Creative {
    public final String adId;
    public final String apiFramework;

    Creative(String adId, String apiFramework) {
        this.adId = adId;
        this.apiFramework = apiFramework;
    }

    public static final class Builder {
        private String adId;
        private String apiFramework;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public Creative build() {
            return new Creative(adId, apiFramework);
        }
    }
}
