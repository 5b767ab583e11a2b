/*
 * Lazily creates one instance from a delegate Provider and hands it to every later caller, using
 * double-checked locking on the volatile instance field.
 */
package inject;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;


    @Override
    public final T get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                // The delegate may re-enter get through a circular dependency and set instance
                // first. The same object from that path is accepted, and a different one throws.
                if (obj == obj2) {
                    obj = this.delegate.get();
                    Object obj3 = this.instance;
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // After the first success the delegate is dropped so it can be collected, and
                    // later calls return instance without touching it.
                    this.delegate = null;
                }
            }
        }
        return (T) obj;
    }
}
