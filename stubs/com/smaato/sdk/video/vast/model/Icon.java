// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class Icon {
    public final String apiFramework;
    public final Float height;
    public final String offset;
    public final String program;
    public final Float pxRatio;
    public final String xPosition;
    public final IconClicks iconClicks;

    Icon(String apiFramework, Float height, String offset, String program, Float pxRatio, String xPosition, IconClicks iconClicks) {
        this.apiFramework = apiFramework;
        this.height = height;
        this.offset = offset;
        this.program = program;
        this.pxRatio = pxRatio;
        this.xPosition = xPosition;
        this.iconClicks = iconClicks;
    }

    public static final class Builder {
        private String apiFramework;
        private Float height;
        private String offset;
        private String program;
        private Float pxRatio;
        private String xPosition;
        private IconClicks iconClicks;

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public Builder setHeight(Float height) {
            this.height = height;
            return this;
        }

        public Builder setOffset(String offset) {
            this.offset = offset;
            return this;
        }

        public Builder setProgram(String program) {
            this.program = program;
            return this;
        }

        public Builder setPxRatio(Float pxRatio) {
            this.pxRatio = pxRatio;
            return this;
        }

        public Builder setXPosition(String xPosition) {
            this.xPosition = xPosition;
            return this;
        }

        public Builder setIconClicks(IconClicks iconClicks) {
            this.iconClicks = iconClicks;
            return this;
        }

        public Icon build() {
            return new Icon(apiFramework, height, offset, program, pxRatio, xPosition, iconClicks);
        }
    }
}
