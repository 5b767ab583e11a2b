// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class Ad {
    public final String adType;
    public final Boolean conditionalAd;
    public final Integer sequence;
    public final InLine inLine;
    public final Wrapper wrapper;

    Ad(String adType, Boolean conditionalAd, Integer sequence, InLine inLine, Wrapper wrapper) {
        this.adType = adType;
        this.conditionalAd = conditionalAd;
        this.sequence = sequence;
        this.inLine = inLine;
        this.wrapper = wrapper;
    }

    public static final class Builder {
        private String adType;
        private Boolean conditionalAd;
        private Integer sequence;
        private InLine inLine;
        private Wrapper wrapper;

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setConditionalAd(Boolean conditionalAd) {
            this.conditionalAd = conditionalAd;
            return this;
        }

        public Builder setSequence(Integer sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setInLine(InLine inLine) {
            this.inLine = inLine;
            return this;
        }

        public Builder setWrapper(Wrapper wrapper) {
            this.wrapper = wrapper;
            return this;
        }

        public Ad build() {
            return new Ad(adType, conditionalAd, sequence, inLine, wrapper);
        }
    }
}
