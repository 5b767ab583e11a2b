/*
 * Keeps one KeyedObservable per integer key: registering creates it on first use, and
 * unregistering drops it once no observers remain.
 */
package app.observer

import android.util.SparseArray
import java.util.Observer

internal object ObservableRegistry {
    val observables = SparseArray<KeyedObservable>()

    fun register(key: Int, observer: Observer) {
        // A newly created observable is only stored by the put below.
        val observable = observables[key] ?: KeyedObservable()

        observable.addObserver(observer)
        observables.put(key, observable)
    }

    fun unregister(key: Int, observer: Observer) {
        observables[key]?.let {
            it.deleteObserver(observer)
            if (it.countObservers() == 0) {
                observables.delete(key)
            }
        }
    }
}
