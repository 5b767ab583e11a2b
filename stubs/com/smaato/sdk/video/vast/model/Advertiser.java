// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class Advertiser {
    public final String name;

    Advertiser(String name) {
        this.name = name;
    }

    public static final class Builder {
        private String name;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Advertiser build() {
            return new Advertiser(name);
        }
    }
}
