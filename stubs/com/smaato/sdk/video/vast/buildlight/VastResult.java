// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.buildlight;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A built VAST tree (or none) and the VAST error codes met on the way. */
public final class VastResult<T> {
    public final T value;
    public final Set<Integer> errors;

    VastResult(T value, Set<Integer> errors) {
        this.value = value;
        this.errors = errors;
    }

    public static final class Builder<T> {
        private T value;
        private final Set<Integer> errors = new HashSet<>();

        public Builder<T> setValue(T value) {
            this.value = value;
            return this;
        }

        public Builder<T> addErrors(Set<Integer> codes) {
            errors.addAll(codes);
            return this;
        }

        public VastResult<T> build() {
            return new VastResult<>(value, Collections.unmodifiableSet(new HashSet<>(errors)));
        }
    }
}
