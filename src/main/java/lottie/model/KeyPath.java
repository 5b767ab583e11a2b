/*
 * Pattern of keys matched level by level against a tree of named elements: a caller tracks the
 * current depth and asks whether a key matches, whether the path is complete there, whether to
 * descend, and how far to advance. A key equal to "__container" always matches, always propagates
 * and never advances the depth.
 */
package lottie.model;

import androidx.activity.r_2;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyPath {

    public final List<String> keys;
    @Nullable
    public KeyPathElement resolvedElement;

    public KeyPath(String... keys) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so this key list
        // cannot grow or shrink.
        this.keys = Arrays.asList(keys);
    }

    // Whether the key at this depth completes the path; "**" matches any number of levels, "*" exactly one
    public final boolean fullyResolvesTo(int depth, String key) {
        List<String> list = this.keys;
        if (depth >= list.size()) {
            return false;
        }
        boolean isLastDepth = depth == list.size() - 1;
        String keyAtDepth = list.get(depth);
        if (!keyAtDepth.equals("**")) {
            boolean matches = keyAtDepth.equals(key) || keyAtDepth.equals("*");
            return (isLastDepth || (depth == list.size() - 2 && ((String) e_2.f(list, 1)).equals("**"))) && matches;
        }
        // With keys ["**", "Fill"], depth 0 and key "Fill" this branch returns true because depth
        // equals size minus 2; with key "Group" it falls through, nextDepth 1 is not below 1, and
        // the result is "Fill".equals("Group"), false.
        if (!isLastDepth && list.get(depth + 1).equals(key)) {
            return depth == list.size() - 2 || (depth == list.size() - 3 && ((String) e_2.f(list, 1)).equals("**"));
        }
        if (isLastDepth) {
            return true;
        }
        int nextDepth = depth + 1;
        if (nextDepth < list.size() - 1) {
            return false;
        }
        return list.get(nextDepth).equals(key);
    }

    // Whether matching should continue into the children of the element at this depth
    public final boolean propagateToChildren(int depth, String key) {
        // A depth at or past keys.size() reaches get and throws IndexOutOfBoundsException unless
        // the key is "__container".
        return "__container".equals(key) || depth < this.keys.size() - 1 || this.keys.get(depth).equals("**");
    }

    public final boolean matches(int depth, String key) {
        if ("__container".equals(key)) {
            return true;
        }
        if (depth < this.keys.size()) {
            return this.keys.get(depth).equals(key) || this.keys.get(depth).equals("**") || this.keys.get(depth).equals("*");
        }
        return false;
    }

    // How many levels the depth advances after matching the key at this depth
    public final int incrementDepthBy(int depth, String key) {
        if ("__container".equals(key)) {
            return 0;
        }
        // Example with keys ["**", "Fill"] at depth 0: key "Fill" returns 2, stepping past both
        // the wildcard and the matched key, while key "Group" returns 0 so the wildcard keeps
        // absorbing levels.
        if (!this.keys.get(depth).equals("**")) {
            return 1;
        }
        if (depth == this.keys.size() - 1) {
            return 0;
        }
        if (this.keys.get(depth + 1).equals(key)) {
            return 2;
        }
        return 0;
    }

    @Override
    public final String toString() {
        return r_2.f(new StringBuilder("KeyPath{keys=").append(this.keys).append(",resolved="), this.resolvedElement != null, '}');
    }

    public KeyPath(KeyPath keyPath) {
        this.keys = new ArrayList<>(keyPath.keys);
        this.resolvedElement = keyPath.resolvedElement;
    }
}
