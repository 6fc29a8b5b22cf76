/*
 * Keeps a provider id fed from outside LiveData sources and exposes that provider's details as
 * refreshable LiveData. Callers attach sources through setSource, and each non-null id extracted
 * from them is written into the id holder. The lazily built providerDetail observes that id, runs
 * the use case for it and maps each emitted DataState onto loading, result or error.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.Ridery
import com.jalnoria.eber.refactor.modules.trip.data.models.ProviderDetail
import com.jalnoria.eber.refactor.modules.trip.domain.GetProviderDetailUseCase
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.RefreshableLiveData
import kotlinx.coroutines.launch

/**
 * The passed context must be a Ridery instance, or the cast fails at construction.
 */
class ProviderDetailViewModel(context: Context, private val getProviderDetailUseCase: GetProviderDetailUseCase) : AndroidViewModel(context as Ridery) {

    /**
     * A MediatorLiveData, so setSource can merge several sources; the public MutableLiveData view
     * also lets callers set the id directly.
     */
    private val _providerId = MediatorLiveData<String>()
    val providerId: MutableLiveData<String>
        get() = _providerId

    val app: Context
        get() = getApplication<Application>()

    /**
     * Built on first access, so it only starts observing the id once something reads it.
     */
    val providerDetail: RefreshableLiveData<ProviderDetail> by lazy {
        object : RefreshableLiveData<ProviderDetail>() {
            override fun onRefresh(updater: Updater<ProviderDetail>) {
                val id = providerId.value
                // Without an id, the loading state is cleared and no request is made.
                if (id == null) {
                    updater.setLoading(false)
                    return
                }
                // The collection runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModelScope.launch {
                    getProviderDetailUseCase.invoke(id).collect { state ->
                        when (state) {
                            is DataState.Loading -> updater.setLoading()
                            is DataState.Success -> updater.setResult(state.data)
                            is DataState.Error -> updater.setError(state.exception.toString())
                            is DataState.ErrorCode -> updater.setError(state.code)
                            is DataState.OtherError -> updater.setError(state.error)
                        }
                    }
                }
            }
        }.apply {
            // Reload only when the id differs from the provider already loaded
            addSource(providerId) {
                // Re-emitting the id of the provider already shown does not reload; a different id
                // does.
                if (it != result?.provider?.id) {
                    invalidateAndRefresh()
                }
            }
        }
    }

    /**
     * A null source value, or a null id from the mapper, leaves the current id unchanged.
     */
    fun <T> setSource(source: LiveData<T>, onGetProviderId: (T) -> String?) {
        _providerId.addSource(source) {
            if (it != null) {
                val id = onGetProviderId.invoke(it)
                if (id != null) {
                    _providerId.value = id
                }
            }
        }
    }
}
