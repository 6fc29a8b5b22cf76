package com.jalnoria.eber.refactor.utils

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.MediatorLiveData

/**
 * Abstract implementation of a MutableLiveData that exposes a [refresh] function that will trigger a new set of updates.
 */
abstract class RefreshableLiveData<T> : MediatorLiveData<RefreshableLiveData.Result<T>>() {

    @Volatile
    private var updater: Updater<T>? = null

    @Volatile
    private var wasRefreshRequestedWhileUpdating = false

    /** Whether an update runs: set at once, unlike [value], whose loading state is only posted. */
    @Volatile
    private var isUpdating = false

    /**
     * Refreshes and updates this LiveData. If an update is already loading, another refresh is requested once it delivers its result.
     * LiveData will be set into loading state, and the [onRefresh] method will be invoked with an Updater.
     */
    @MainThread
    fun refresh(): Boolean {
        // A refresh starts only when nothing is loading. Otherwise the request is flagged, and the
        // running updater calls onRefresh again instead of posting its result.
        return if (!isUpdating) {
            // Reusing the current updater keeps its results valid. invalidateAndRefresh replaces
            // it instead, so posts from the old one are ignored.
            val updater = updater ?: newUpdater()
            launchRefresh(updater)
            true
        } else {
            wasRefreshRequestedWhileUpdating = true
            false
        }
    }

    /**
     * Invalidates any previous [Updater] and tries refreshing it and perform a new update.
     */
    @MainThread
    fun invalidateAndRefresh() {
        val updater = newUpdater()
        launchRefresh(updater)
    }

    /**
     * @return Returns the [Result].payload
     */
    val result: T?
        get() = value?.payload

    /**
     * This function is invoked by the [refresh] method, allowing the consumer to trigger the loading of data.
     * The update can be a success or an error.
     * Only updates from the current [Updater] are emitted.
     */
    protected abstract fun onRefresh(updater: Updater<T>)

    /**
     * Sets the [Updater] into loading state and passes it to [onRefresh].
     */
    private fun launchRefresh(updater: Updater<T>) {
        isUpdating = true
        updater.setLoading()
        onRefresh(updater)
    }

    /**
     * Creates a new [Updater] allowing the consumer to set the [Result].
     */
    private fun newUpdater(): Updater<T> {
        val updater = object : Updater<T> {
            override fun setLoading(isLoading: Boolean) {
                // Only the updater most recently made by newUpdater may post. Replaced updaters
                // are dropped silently.
                if (this@RefreshableLiveData.updater == this) {
                    // An updater that ends by turning loading off ends the update, as a result does.
                    if (!isLoading) isUpdating = false
                    // The previous payload is kept while loading, so observers can keep showing
                    // the last data.
                    postValue(Result(payload = value?.payload, isLoading = isLoading))
                }
            }

            override fun setResult(result: T) {
                when {
                    // A pending refresh consumes this result. onRefresh runs again with the same
                    // updater, and the intermediate payload is never posted.
                    wasRefreshRequestedWhileUpdating -> {
                        wasRefreshRequestedWhileUpdating = false
                        onRefresh(this)
                    }
                    this@RefreshableLiveData.updater == this -> {
                        isUpdating = false
                        postValue(Result(payload = result, isLoading = false))
                    }
                }
            }

            override fun setError(error: String) {
                if (this@RefreshableLiveData.updater == this) {
                    isUpdating = false
                    postValue(Result(payload = value?.payload, isLoading = false, error = error))
                }
            }
        }
        this.updater = updater
        return updater
    }

    /**
     * Holds the result of the [Updater] observer.
     */
    data class Result<T>(
        val payload: T? = null,
        val isLoading: Boolean = false,
        val error: String? = null
    )

    /**
     * An updater that allows you asynchronously perform the update. Usually within the [RefreshableLiveData.onRefresh] callback.
     */
    interface Updater<T> {

        /**
         * Sets the LiveData into a loading state.
         */
        @WorkerThread
        fun setLoading(isLoading: Boolean = true)

        /**
         * Populates the LiveData with a result and set's the loading state to `false`.
         */
        @WorkerThread
        fun setResult(result: T)

        /**
         * Populates the LiveData with an error message.
         */
        @WorkerThread
        fun setError(error: String)
    }

    /**
     * Overridden from [LiveData.onActive] to refresh the Updater when it has no payload.
     */
    override fun onActive() {
        super.onActive()
        // Data is fetched only while there is no payload. Observers that become active later get
        // the cached result.
        if (result == null) {
            refresh()
        }
    }
}
