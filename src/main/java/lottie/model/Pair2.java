/*
 * Mutable pair of two nullable values of one type whose equality compares element by element
 * against androidx Pair and whose hash combines both elements.
 */
package lottie.model;

import androidx.annotation.Nullable;

import androidx.core.util.Pair;

public final class Pair2<T> {
    @Nullable
    public T first;
    @Nullable
    public T second;

    // Equal to a Pair holding equal values, not to another Pair2
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair valuePair = (Pair) obj;
        Object otherFirst = valuePair.first;
        // The identity test covers both sides being null; otherwise equals is called on the other
        // pair's element, so a null there with a non-null value here is unequal.
        if (otherFirst == this.first || (otherFirst != null && otherFirst.equals(this.first))) {
            Object otherSecond = valuePair.second;
            return otherSecond == this.second || (otherSecond != null && otherSecond.equals(this.second));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int secondHash = 0;
        int hashCode = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        // XOR of the element hashes with null counted as 0; for example two elements with the same
        // hash give 0.
        return hashCode ^ secondHash;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
