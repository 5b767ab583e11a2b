/*
 * Contract for KeyPath-addressable elements: resolve takes path, depth, accumulator and partial
 * path; setValueCallback attaches a nullable callback to a property.
 */
package lottie.model;

import androidx.annotation.Nullable;

import animation.keyframe.ValueCallbackWrapper;

import java.util.ArrayList;

public interface KeyPathElement {
    void setValueCallback(@Nullable ValueCallbackWrapper callback, Object property);

    void resolve(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath);
}
