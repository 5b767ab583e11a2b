package splitcompat;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflection helpers for patching class loaders. Fields and methods are looked up on the class
 * of the object and then on its superclasses.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** An array-typed field, read and written as a list. */
    public static final class ArrayField extends FieldAccessor {
        public final Class<?> componentType;

        public ArrayField(Object target, Field field, Class<?> componentType) {
            super(target, field, Object.class);
            this.componentType = componentType;
        }

        /** Replaces the whole array with the list's items, in order. */
        public final void setList(List<?> items) {
            // The array is made with the field's own element type when the field is an array.
            Class<?> type = this.field.getType().isArray() ? this.field.getType().getComponentType() : this.componentType;
            Object array = Array.newInstance(type, items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, items.get(i));
            }
            set(array);
        }
    }

    public static Field findField(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalStateException(String.format("Failed to find a field named %s on an object of instance %s",
                name, target.getClass().getName()));
    }

    public static ArrayField arrayField(Class<?> componentType, Object target, String name) {
        return new ArrayField(target, findField(target, name), componentType);
    }

    /** Calls the static method name(String) of clazz, e.g. DexFile.isDexOptNeeded(path). */
    public static Object invokeStatic(Class<?> clazz, String name, String arg) {
        try {
            Method method = clazz.getDeclaredMethod(name, String.class);
            method.setAccessible(true);
            return method.invoke(null, arg);
        } catch (Exception e) {
            throw new IllegalStateException(String.format("Failed to invoke static method %s on type %s", name, clazz), e);
        }
    }

    /** Calls target.name(type1, File, type3) with the given arguments. */
    public static Object invokeMethod(Object target, String name, Class<?> type1, Object arg1, File file, Class<?> type3, Object arg3) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, type1, File.class, type3);
                method.setAccessible(true);
                return method.invoke(target, arg1, file, arg3);
            } catch (NoSuchMethodException ignored) {
            } catch (Exception e) {
                throw new IllegalStateException(String.format("Failed to invoke method %s on an object of type %s",
                        name, target.getClass().getName()), e);
            }
        }
        throw new IllegalStateException(String.format("Failed to find a method named %s on an object of instance %s",
                name, target.getClass().getName()));
    }
}
