// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class ViewableImpression {
    public final String id;

    ViewableImpression(String id) {
        this.id = id;
    }

    public static final class Builder {
        private String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public ViewableImpression build() {
            return new ViewableImpression(id);
        }
    }
}
