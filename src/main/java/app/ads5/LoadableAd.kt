/*
 * Contract for starting a load and asking whether one is still running.
 */
package app.ads5

interface LoadableAd {
    fun isLoading(): Boolean

    fun load()
}
