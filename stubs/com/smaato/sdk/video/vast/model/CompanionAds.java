// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

/** The Companion Ads element: its "required" attribute. */
public final class CompanionAds {
    public enum Required {
        ALL,
        ANY,
        NONE
    }

    public final Required required;

    CompanionAds(Required required) {
        this.required = required;
    }

    public static final class Builder {
        private Required required;

        public Builder setRequired(Required required) {
            this.required = required;
            return this;
        }

        public CompanionAds build() {
            return new CompanionAds(required);
        }
    }
}
