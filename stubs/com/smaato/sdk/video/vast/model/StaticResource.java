// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class StaticResource {
    public final String uri;

    StaticResource(String uri) {
        this.uri = uri;
    }

    public static final class Builder {
        private String uri;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public StaticResource build() {
            return new StaticResource(uri);
        }
    }
}
