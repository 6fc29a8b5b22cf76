/*
 * Serves as the view model for one stop row in a trip's stop list. It keeps the stop in a state
 * flow, and derives the address text, time, validity and inactive flags from it as lazily started
 * state flows. The action-button icon and the colors are LiveData. The host should call
 * setPosition and set unreachedStopsText before state is first collected, because the mapping
 * reads both. useBackgroundColor needs a Context and links the color outputs to isTripStarted and
 * item changes.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.api.ResponseHandler
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState
import com.ridery.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DestinationStopViewModel(_item: TripDestinationAddress) :
    ViewModel() {

    /**
     * Single source for the item property, and the upstream of every derived flow, so assigning
     * item re-emits state and everything mapped from it.
     */
    private val itemStateFlow = MutableStateFlow(_item)

    /**
     * isTripStarted is read only when state emits, so changing isTripStarted alone does not
     * recompute this flag until the item changes.
     */
    val isInactive: StateFlow<Boolean> by lazy {
        state.map {
            isTripStarted.value == true
                    && it.status != TripDestinationAddress.Status.SourceAddress
                    && it.status != TripDestinationAddress.Status.DestinationAddress
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    }

    /**
     * isValid and isMissingLocation never both hold; a blank address makes both false.
     */
    val isValid: StateFlow<Boolean> by lazy {
        state.map {
            it.address.isNotBlank() && it.hasValidLocation()
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    }

    val isMissingLocation: StateFlow<Boolean> by lazy {
        state.map {
            it.address.isNotBlank() && !it.hasValidLocation()
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    }

    /**
     * Only consulted for the background color before the trip has started.
     */
    var viewType: StopType = StopType.Unspecified
    val position: MutableLiveData<String> = MutableLiveData("")
    val isDragging: MutableLiveData<Boolean> = MutableLiveData(false)
    val unreachedStopsText: MutableLiveData<String> = MutableLiveData("")
    val isTripStarted: MutableLiveData<Boolean> = MutableLiveData()
    val isLabelVisible: MutableLiveData<Boolean> = MutableLiveData()
    val isTimeVisible: MutableLiveData<Boolean> = MutableLiveData()
    val backgroundColorState = MediatorLiveData<ColorStateList>()
    val textColorState = MediatorLiveData<Int>()
    val actionButtonMode: MutableLiveData<ActionButtonMode> = MutableLiveData(ActionButtonMode.None)
    var item: TripDestinationAddress
        get() = itemStateFlow.value
        set(value) {
            itemStateFlow.value = value
        }

    /**
     * Address example: at position "0" with changeCurrentLocation false and a non-blank fakeName,
     * fakeName is shown; at any other position cleanAddress is shown. Only "0" qualifies here
     * because setPosition writes the index as a string. Without an arrivalDate, the time falls
     * back to unreachedStopsText as it was when the item emitted. Subscribers see
     * DestinationState() until the first mapping runs.
     */
    val state: StateFlow<DestinationState> by lazy {
        itemStateFlow.map { item ->
            DestinationState(
                address = if (position.value!!.startsWith("0") && !AddressUtils.instance.changeCurrentLocation && item.fakeName.isNotBlank())
                    item.fakeName else item.cleanAddress,
                latitude = item.location.latitude,
                longitude = item.location.longitude,
                status = item.status,
                time = item.arrivalDate?.let {
                    ResponseHandler.getInstance().time12hFormat.format(it)
                } ?: unreachedStopsText.value!!
            )
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = DestinationState()
            )
    }
    /**
     * 0 means no drawable for the None mode.
     */
    val actionButtonRes: LiveData<Int> by lazy {
        actionButtonMode.map {
            when (it ?: ActionButtonMode.None) {
                ActionButtonMode.None -> 0
                ActionButtonMode.Clear -> R.drawable.ic_stop_clear_foreground
                ActionButtonMode.Remove -> R.drawable.ic_stop_remove
                ActionButtonMode.Add -> R.drawable.add_stop_btn
            }
        }
    }

    /**
     * The first branch wins when position is 0, even for a one-item list. Last row examples:
     * listCount 4, maxStop 3 gives 2 < 3, so Add. listCount 2 with the default maxStop 0 gives 0
     * <= 0, so Clear. listCount 5, maxStop 3 gives Remove.
     */
    fun setPosition(position: Int, listCount: Int, maxStop: Int = 0) {
        this.position.value = position.toString()

        actionButtonMode.value = when (position) {
            0 -> ActionButtonMode.Clear
             listCount - 1 -> {
                if (listCount - 2 < maxStop )
                    ActionButtonMode.Add
                else if (listCount - 2 <= 0)
                    ActionButtonMode.Clear
                else ActionButtonMode.Remove
            }
            else -> ActionButtonMode.Remove
        }
    }

    fun useBackgroundColor(context: Context) {
        val backgroundColorSource = MediatorLiveData<Int>()
        val itemLiveData = itemStateFlow.asLiveData()

        // One observer serves both sources. It ignores the emitted value and reads the current
        // isTripStarted and item, so either change recomputes from both.
        val updateBackgroundColor = Observer<Any> {
            // Before the trip starts, the color follows the row's viewType; after it starts, it
            // follows the stop's status.
            val colorRes = if (isTripStarted.value !=true) {
                when (viewType) {
                    StopType.Pickup -> R.color.ridery_green
                    StopType.Destination -> R.color.ridery_red
                    else -> R.color.color_disabled_location
                }
            } else {
                when (item.status) {
                    TripDestinationAddress.Status.SourceAddress -> R.color.ridery_green
                    TripDestinationAddress.Status.DestinationAddress -> R.color.ridery_red
                    else -> R.color.color_disabled_location
                }
            }
            backgroundColorSource.value = colorRes
        }

        backgroundColorSource.addSource(isTripStarted, updateBackgroundColor)
        backgroundColorSource.addSource(itemLiveData, updateBackgroundColor)

        // Resolves the color resource through the given Context into a ColorStateList for tinting.
        backgroundColorState.addSource(backgroundColorSource) { colorRes ->
            backgroundColorState.value = colorRes
                ?.let { ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
        }

        // Text color follows the trip state and the stop status
        val textColorSource = MediatorLiveData<Int>()

        val updateTextColor = Observer<Any> {
            val colorRes = if (isTripStarted.value!=true) {
                null // No tint
            } else when (item.status) {
                TripDestinationAddress.Status.SourceAddress,
                TripDestinationAddress.Status.DestinationAddress -> R.color.color_white
                else -> R.color.black_1
            }
            // The null "no tint" case still falls back to black_1, so the text color always
            // resolves to a real resource.
            textColorSource.value = colorRes ?: R.color.black_1
        }

        textColorSource.addSource(isTripStarted, updateTextColor)
        textColorSource.addSource(itemLiveData, updateTextColor)

        // Converts the resource id into a color int with the given Context whenever the source
        // changes.
        textColorState.addSource(textColorSource) { colorRes ->

            textColorState.value =  ContextCompat.getColor(context, colorRes)
        }
    }
    enum class StopType {
        Pickup, Stop, Destination, Unspecified,
    }
    /**
     * None yields no icon; the other modes are chosen by setPosition from the row index and the
     * list size.
     */
    enum class ActionButtonMode {
        None,
        Clear,
        Remove,
        Add
    }

}
