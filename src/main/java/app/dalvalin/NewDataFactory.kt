/*
 * A factory lambda that creates a new LifecycleHolder on each call.
 */
package app.dalvalin

import app.util3.LifecycleHolder

val NewDataFactory = { LifecycleHolder() }
