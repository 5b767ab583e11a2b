/*
 * A holder that either wraps a non-null value or is empty.
 */
package app.view;

import java.util.NoSuchElementException;

/*
 A container object which may or may not contain a non-null value.
*/
public final class OptionalValue<T> {
    public final T value;

    public OptionalValue(T value) {
        // The value constructor rejects null, so only the no-argument constructor creates an empty
        // holder, and get throws NoSuchElementException on it.
        if (value == null) throw new NullPointerException("value for optional is empty.");
        this.value = value;
    }

    public final T get() {
        T value = this.value;
        if (value != null) {
            return value;
        }
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public OptionalValue() {
        this.value = null;
    }
}
