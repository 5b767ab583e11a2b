// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class Extension {
    public final String type;
    public final List adVerifications;

    Extension(String type, List adVerifications) {
        this.type = type;
        this.adVerifications = adVerifications;
    }

    public static final class Builder {
        private String type;
        private List adVerifications;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setAdVerifications(List adVerifications) {
            this.adVerifications = adVerifications;
            return this;
        }

        public Extension build() {
            return new Extension(type, adVerifications);
        }
    }
}
