/*
 * Wraps the trip screen's remote requests (vehicle types, place predictions, fare estimates, typed
 * addresses, and saving or deleting the home and work addresses) as cold Flows of DataState that
 * run on Dispatchers.IO. Each flow passes its request lambda to runRemoteApiCall and emits Success
 * with the response's data from the success callback, so nothing is sent until a collector starts.
 * checkSurgeApply stands apart as a synchronous calculation over surge windows. The delete paths
 * reset stored preferences before emitting.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.datamodels.SurgeResult
import com.jalnoria.eber.models.datamodels.SurgeTime
import com.jalnoria.eber.models.responsemodels.ETAResponse
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.data.api.GoogleMapsApi
import com.jalnoria.eber.refactor.data.api.TripApi
import com.jalnoria.eber.refactor.domain.model.api.DistanceMatrixDTO
import com.jalnoria.eber.refactor.domain.model.api.TypeListBody
import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi
import com.jalnoria.eber.refactor.modules.destination_selection.data.models.PeliasResponse
import com.jalnoria.eber.refactor.modules.destination_selection.data.models.UserTypedAddressResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AutocompleteInput
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.UserTypedAddressForm
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import com.jalnoria.eber.refactor.data.repository.getFareEstimate as requestFareEstimate
import com.jalnoria.eber.refactor.data.repository.deleteHomeAddress as requestHomeAddressDeletion
import com.jalnoria.eber.refactor.data.repository.deleteWorkAddress as requestWorkAddressDeletion
import com.jalnoria.eber.refactor.utils.DataState
import com.google.android.gms.maps.model.LatLng
import app.util.PreferenceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The members are internal, so code elsewhere in the same module can read them.
 */
class TripRepository(
    internal val googleMapsApi: GoogleMapsApi,
    internal val tripApi: TripApi,
    internal val autocompleteApi: AutocompleteApi,
    internal val preferenceHelper: PreferenceHelper,
) {

    /**
     * Fetches the available vehicle types for [vehicleTypeListBody].
     * Emits loading first and requests the distance matrix on a separate scope before the vehicle type list call.
     */
    suspend fun getVehicleTypeList(
        vehicleTypeListBody: TypeListBody
    ): Flow<DataState<TypesResponse>> = flow {
        // A collector sees Loading before either network call starts, and no other flow here emits
        // Loading.
        emit(DataState.Loading)

        // The async runs in a scope of its own with a SupervisorJob, so it is not a child of the
        // collecting coroutine.
        val distanceMatrixDeferred = CoroutineScope(Dispatchers.IO + SupervisorJob()).async {
            fetchDistanceMatrix(vehicleTypeListBody)
        }
        // await suspends until the matrix request ends and rethrows any exception it finished
        // with. The vehicle type request below therefore starts only after it, and never if it
        // throws.
        val distanceMatrix: DistanceMatrixDTO? = distanceMatrixDeferred.await()

        runRemoteApiCall<TypesResponse, TypesResponse>(
            onSuccess = { emit(DataState.Success(it.data)) },
            apiCall = { fetchVehicleTypes(vehicleTypeListBody) },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Searches for place autocomplete predictions matching the given [input].
     */
    fun findAutocompletePredictions(
        input: AutocompleteInput,
    ): Flow<DataState<PeliasResponse>> = flow {
        runRemoteApiCall(
            onSuccess = { emit(DataState.Success(it.data)) },
            apiCall = { findPredictions(input) },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Returns a fare estimate for the given vehicle type between pick-up and destination.
     */
    fun getFareEstimate(
        typeId: String,
        destinationLat: Double,
        destinationLong: Double,
        pickupLat: Double,
        pickupLong: Double,
    ): Flow<DataState<ETAResponse>> = flow {
        // requestFareEstimate is an import alias for the top-level getFareEstimate. Here the bare
        // name would resolve to this member function, because members take precedence over
        // top-level functions.
        runRemoteApiCall(
            onSuccess = { emit(DataState.Success(it.data)) },
            apiCall = {
                requestFareEstimate(
                    typeId = typeId,
                    destinationLat = destinationLat,
                    destinationLong = destinationLong,
                    pickupLat = pickupLat,
                    pickupLong = pickupLong,
                )
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the user's typed address to the server.
     * Returns null if the provider ID has not been set in preferences yet.
     */
    fun userTypedAddress(
        form: UserTypedAddressForm,
    ): Flow<DataState<UserTypedAddressResponse>>? {
        // providerId is read when the method is called, not when the flow is collected, and a null
        // result means no flow is built, so callers must check before collecting.
        val providerId = preferenceHelper.providerId
        if (providerId == null) return null
        return flow {
            // The success callback emits nothing. this@TripRepository is spelled out because plain
            // this inside the flow builder is the FlowCollector.
            runRemoteApiCall<UserTypedAddressResponse, UserTypedAddressResponse>(
                onSuccess = {},
                apiCall = { userTypedAddressRequest(this@TripRepository, form) },
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Evaluates whether a surge multiplier applies to the given server timestamp.
     * Iterates the server-defined surge windows and compares against [serverTime].
     */
    @Throws(ParseException::class)
    fun checkSurgeApply(
        surgeHours: List<SurgeTime>,
        serverTime: String,
        timeZoneStr: String,
    ): SurgeResult {
        // The quoted 'Z' is matched as a literal character, not read as a zone, so the text is
        // interpreted in the formatter's default time zone. Unparseable text throws ParseException
        // to the caller.
        val surgeTimeDisplayFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        var surgeResult: SurgeResult
        surgeTimeDisplayFormat.parse(serverTime)?.let { parsedTime ->
            surgeResult = SurgeResult()
            val timeZone = TimeZone.getTimeZone(timeZoneStr)
            val mCalendar = Calendar.getInstance()
            // Shift the server time by the offset of the given time zone
            mCalendar.timeInMillis = parsedTime.time + timeZone.getOffset(parsedTime.time)
            // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting one gives 0 for
            // Sunday through 6 for Saturday, the numbering compared with SurgeTime.day.
            val currentDay = mCalendar.get(Calendar.DAY_OF_WEEK) - 1
            // Entries are checked in list order. A match only breaks the inner loop, so a later
            // entry for the same day with a matching window overwrites the multiplier.
            for (surgeTime in surgeHours) {
                if (surgeTime.day == currentDay) {
                    if (surgeTime.isSurge == true) {
                        if (surgeTime.dayTime.isEmpty()) {
                            continue
                        } else {
                            for (dayTime in surgeTime.dayTime) {
                                // Times must look like "HH:mm". Text without a colon makes the
                                // destructuring throw IndexOutOfBoundsException, and a non-numeric
                                // part makes toInt throw NumberFormatException; neither is caught.
                                val (hours, minutes) = dayTime.startTime.split(":")
                                val (endHours, endMinutes) = dayTime.endTime.split(":")
                                // Both bounds copy the shifted instant and replace only hour,
                                // minute and second, so they fall on the same date and keep its
                                // milliseconds.
                                val startTimeInWeek = Calendar.getInstance().apply {
                                    timeInMillis = mCalendar.timeInMillis
                                    set(Calendar.HOUR_OF_DAY, hours.toInt())
                                    set(Calendar.MINUTE, minutes.toInt())
                                    set(Calendar.SECOND, 0)
                                }
                                val endTimeInWeek = Calendar.getInstance().apply {
                                    timeInMillis = mCalendar.timeInMillis
                                    set(Calendar.HOUR_OF_DAY, endHours.toInt())
                                    set(Calendar.MINUTE, endMinutes.toInt())
                                    set(Calendar.SECOND, 0)
                                }
                                // Both comparisons are strict. With a 09:00 to 17:30 window, 12:15
                                // matches. An instant at exactly 09:00:00 plus any milliseconds
                                // equals the start and does not match, and neither does 17:30.
                                if (mCalendar.after(startTimeInWeek) && mCalendar.before(
                                        endTimeInWeek
                                    )
                                ) {
                                    surgeResult.surgeMultiplier = dayTime.multiplier
                                    break
                                }
                            }
                        }
                    } else {
                        // An isSurge that is false or null for the current day returns at once
                        // with whatever multiplier earlier entries set, skipping later entries.
                        return surgeResult
                    }
                } else {
                    continue
                }
            }
        } ?: run {
            surgeResult = SurgeResult()
            surgeResult.setIsSurge(0)
        }
        // With no entry for today or no matching window, the SurgeResult is returned as
        // constructed, with no multiplier set here.
        return surgeResult
    }

    /**
     * Emits Success with the response data; this method writes no preference values itself, unlike
     * the delete paths.
     */
    fun saveHomeAddress(
        address: String,
        latLng: LatLng,
    ): Flow<DataState<IsSuccessResponse>> {
        return flow {
            runRemoteApiCall<IsSuccessResponse, IsSuccessResponse>(
                onSuccess = { emit(DataState.Success(it.data)) },
                apiCall = { requestHomeAddress(address, latLng) },
            )
        }.flowOn(Dispatchers.IO)
    }

    fun saveWorkAddress(
        address: String,
        latLng: LatLng,
    ): Flow<DataState<IsSuccessResponse>> {
        return flow {
            runRemoteApiCall<IsSuccessResponse, IsSuccessResponse>(
                onSuccess = { emit(DataState.Success(it.data)) },
                apiCall = { requestWorkAddress(address, latLng) },
            )
        }.flowOn(Dispatchers.IO)
    }
    /**
     * requestHomeAddressDeletion aliases the top-level deleteHomeAddress, since inside the class
     * the bare name resolves to this member.
     */
    fun deleteHomeAddress(): Flow<DataState<IsSuccessResponse>> {
        return flow {
            // Stored values reset before Success is emitted, so a collector that reacts to it or
            // stops there finds the saved address cleared.
            runRemoteApiCall<IsSuccessResponse, IsSuccessResponse>(
                onSuccess = {
                    // Clear home address data in preferences
                    preferenceHelper.homeAddess = ""
                    preferenceHelper.homeLat = "0"
                    preferenceHelper.homeLng = "0"

                    emit(DataState.Success(it.data))
                },
                apiCall = { requestHomeAddressDeletion() },
            )
        }.flowOn(Dispatchers.IO)
    }
    /**
     * Mirrors deleteHomeAddress for the work fields: they are reset before Success is emitted, and
     * the alias keeps the call from resolving to this member.
     */
    fun deleteWorkAddress(): Flow<DataState<IsSuccessResponse>> {
        return flow {
            runRemoteApiCall<IsSuccessResponse, IsSuccessResponse>(
                onSuccess = {
                    // Clear work address data in preferences
                    preferenceHelper.workAddess = ""
                    preferenceHelper.workLat = "0"
                    preferenceHelper.workLng = "0"

                    emit(DataState.Success(it.data))
                },
                apiCall = { requestWorkAddressDeletion() },
            )
        }.flowOn(Dispatchers.IO)
    }
}
