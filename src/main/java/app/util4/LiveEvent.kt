package app.util4

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An app-wide event source. Setting a value stores it and hands it to every observer on the main
 * thread: at once when set there, otherwise posted. An observer added later is not given the
 * current value, and adding one twice registers it twice. The other add, remove and set names are
 * the ones callers use for the same operations.
 */
class LiveEvent<T> {

    @JvmField
    val observers = CopyOnWriteArrayList<Observer<in T>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The last value set; null before the first. */
    var value: T? = null
        @JvmName("updateValue")
        set(newValue) {
            field = newValue
            dispatch(newValue)
        }

    fun addObserver(observer: Observer<in T>) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    fun add(observer: Observer<in T>) = addObserver(observer)

    fun a(observer: Observer<in T>) = addObserver(observer)

    fun addListener(observer: Observer<in T>) = addObserver(observer)

    fun observe(observer: Observer<in T>) = addObserver(observer)

    fun observeForever(observer: Observer<in T>) = addObserver(observer)

    fun removeListener(observer: Observer<in T>) = removeObserver(observer)

    fun setValue(newValue: T?) {
        value = newValue
    }

    fun set(newValue: T?) {
        value = newValue
    }

    fun b(newValue: T?) {
        value = newValue
    }

    fun tick(newValue: T?) {
        value = newValue
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatch(newValue: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (observer in observers) {
                observer.onChanged(newValue as T)
            }
        } else {
            mainHandler.post {
                for (observer in observers) {
                    observer.onChanged(newValue as T)
                }
            }
        }
    }
}
