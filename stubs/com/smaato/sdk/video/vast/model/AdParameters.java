// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class AdParameters {
    public final Boolean xmlEncoded;

    AdParameters(Boolean xmlEncoded) {
        this.xmlEncoded = xmlEncoded;
    }

    public static final class Builder {
        private Boolean xmlEncoded;

        public Builder setXmlEncoded(Boolean xmlEncoded) {
            this.xmlEncoded = xmlEncoded;
            return this;
        }

        public AdParameters build() {
            return new AdParameters(xmlEncoded);
        }
    }
}
