// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class MediaFile {
    public final String apiFramework;
    public final Integer bitrate;
    public final Integer maxBitrate;
    public final Float width;
    public final Float height;
    public final Boolean scalable;
    public final Boolean maintainAspectRatio;

    MediaFile(String apiFramework, Integer bitrate, Integer maxBitrate, Float width, Float height, Boolean scalable, Boolean maintainAspectRatio) {
        this.apiFramework = apiFramework;
        this.bitrate = bitrate;
        this.maxBitrate = maxBitrate;
        this.width = width;
        this.height = height;
        this.scalable = scalable;
        this.maintainAspectRatio = maintainAspectRatio;
    }

    public static final class Builder {
        private String apiFramework;
        private Integer bitrate;
        private Integer maxBitrate;
        private Float width;
        private Float height;
        private Boolean scalable;
        private Boolean maintainAspectRatio;

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public Builder setBitrate(Integer bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setMaxBitrate(Integer maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public Builder setWidth(Float width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(Float height) {
            this.height = height;
            return this;
        }

        public Builder setScalable(Boolean scalable) {
            this.scalable = scalable;
            return this;
        }

        public Builder setMaintainAspectRatio(Boolean maintainAspectRatio) {
            this.maintainAspectRatio = maintainAspectRatio;
            return this;
        }

        public MediaFile build() {
            return new MediaFile(apiFramework, bitrate, maxBitrate, width, height, scalable, maintainAspectRatio);
        }
    }
}
