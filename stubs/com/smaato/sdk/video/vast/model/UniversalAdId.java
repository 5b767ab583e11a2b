// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class UniversalAdId {
    public final String idRegistry;
    public final String idValue;
    public final String value;

    UniversalAdId(String idRegistry, String idValue, String value) {
        this.idRegistry = idRegistry;
        this.idValue = idValue;
        this.value = value;
    }

    public static final class Builder {
        private String idRegistry;
        private String idValue;
        private String value;

        public Builder setIdRegistry(String idRegistry) {
            this.idRegistry = idRegistry;
            return this;
        }

        public Builder setIdValue(String idValue) {
            this.idValue = idValue;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public UniversalAdId build() {
            return new UniversalAdId(idRegistry, idValue, value);
        }
    }
}
