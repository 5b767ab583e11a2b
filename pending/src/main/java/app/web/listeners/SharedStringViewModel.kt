package app.web.listeners

import androidx.lifecycle.m0_2
import androidx.lifecycle.v_2

/**
 * View model holding one shared text value typed to String.
 */
class SharedStringViewModel : m0_2() {

    /**
     * Holds String values only.
     */
    val text = v_2<String>()

}
