// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParseResult<T> {
    public final T value;
    public final List<ParseError> errors;

    ParseResult(T value, List<ParseError> errors) {
        this.value = value;
        this.errors = errors;
    }

    /** Adds this result's value (if any) to values and its errors to errors. */
    @SuppressWarnings("unchecked")
    static void collect(List values, List errors, ParseResult result) {
        if (result.value != null) {
            values.add(result.value);
        }
        errors.addAll(result.errors);
    }

    public static final class Builder<T> {
        private T value;
        private List<ParseError> errors;

        public Builder<T> setResult(T value) {
            this.value = value;
            return this;
        }

        public Builder<T> setErrors(List<ParseError> errors) {
            this.errors = errors;
            return this;
        }

        public ParseResult<T> build() {
            return new ParseResult<>(value, errors == null ? Collections.emptyList() : new ArrayList<>(errors));
        }
    }
}
