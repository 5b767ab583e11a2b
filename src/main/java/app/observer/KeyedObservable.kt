/*
 * Makes Observable's protected setChanged callable from outside, so others can flag changes.
 */
package app.observer

import java.util.Observable

class KeyedObservable : Observable() {

    @Synchronized
    public override fun setChanged() {
        super.setChanged()
    }
}
