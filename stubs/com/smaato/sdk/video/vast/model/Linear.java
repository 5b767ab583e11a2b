// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class Linear {
    public final VideoClicks videoClicks;

    Linear(VideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }

    public static final class Builder {
        private VideoClicks videoClicks;

        public Builder setVideoClicks(VideoClicks videoClicks) {
            this.videoClicks = videoClicks;
            return this;
        }

        public Linear build() {
            return new Linear(videoClicks);
        }
    }
}
