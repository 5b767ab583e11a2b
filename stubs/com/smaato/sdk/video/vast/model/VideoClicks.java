// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class VideoClicks {
    public final VastBeacon clickThrough;

    VideoClicks(VastBeacon clickThrough) {
        this.clickThrough = clickThrough;
    }

    public static final class Builder {
        private VastBeacon clickThrough;

        public Builder setClickThrough(VastBeacon clickThrough) {
            this.clickThrough = clickThrough;
            return this;
        }

        public VideoClicks build() {
            return new VideoClicks(clickThrough);
        }
    }
}
