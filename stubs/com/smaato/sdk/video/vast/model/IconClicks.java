// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class IconClicks {
    public final String iconClickThrough;

    IconClicks(String iconClickThrough) {
        this.iconClickThrough = iconClickThrough;
    }

    public static final class Builder {
        private String iconClickThrough;

        public Builder setIconClickThrough(String iconClickThrough) {
            this.iconClickThrough = iconClickThrough;
            return this;
        }

        public IconClicks build() {
            return new IconClicks(iconClickThrough);
        }
    }
}
