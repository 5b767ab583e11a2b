// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

public final class Category {
    public final String categoryCode;

    Category(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public static final class Builder {
        private String categoryCode;

        public Builder setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
            return this;
        }

        public Category build() {
            return new Category(categoryCode);
        }
    }
}
