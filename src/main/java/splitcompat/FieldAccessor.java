/*
 * Binds a reflected field to one object, so callers can read it through a checked cast and write
 * it. Any reflection failure becomes an IllegalStateException.
 */
package splitcompat;

import java.lang.reflect.Field;

/**
 * Reads and writes one field of one object. The field's type must be assignable to type.
 */
public class FieldAccessor {
    public final Object target;
    public final Field field;
    public final Class<?> type;

    public FieldAccessor(Object target, Field field, Class<?> type) {
        this.target = target;
        this.field = field;
        this.type = type;
        // The field is made accessible once, at construction, so get and set also reach private
        // fields.
        field.setAccessible(true);
    }

    public final Object get() {
        try {
            // type.cast throws ClassCastException for a value of another type; the catch below
            // wraps it like any other failure.
            return this.type.cast(this.field.get(this.target));
        } catch (Exception e) {
            throw new IllegalStateException(String.format("Failed to get value of field %s of type %s on object of type %s",
                    this.field.getName(), this.target.getClass().getName(), this.type.getName()), e);
        }
    }

    public final void set(Object value) {
        try {
            // The value is not checked against type here; Field.set checks it against the field's
            // declared type and throws if it does not fit.
            this.field.set(this.target, value);
        } catch (Exception e) {
            throw new IllegalStateException(String.format("Failed to set value of field %s of type %s on object of type %s",
                    this.field.getName(), this.target.getClass().getName(), this.type.getName()), e);
        }
    }
}
