/*
 * Shows the user's scheduled trips in a pull-to-refresh list, or an empty-state panel when there
 * are none, and lets the user cancel a trip with a reason or open its route preview. One fetch
 * fills two LiveData holders, the trips and the cancellation reasons, and an observer on the trips
 * holder switches which of the two views is visible. Fetches run on every onStart, on
 * pull-to-refresh, on any of four local trip broadcasts, and on a delayed retry after a network
 * failure. Cancelling goes through a confirmation dialog, then a reason bottom sheet, then a
 * network call whose success removes the trip from the local list.
 */
package com.jalnoria.eber

import app.adapter.BookingAdapter
import app.adapter.CancellationReasonAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnoria.eber.fragments.BaseBindingBottomSheet
import com.jalnoria.eber.fragments.IconButtonDialog
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.models.datamodels.CancellationReasons
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.responsemodels.CancelTripResponse
import com.jalnoria.eber.models.responsemodels.SchedulesTripResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.parseDestinationAddresses
import com.jalnoria.eber.refactor.utils.dipToPx
import com.jalnoria.eber.refactor.utils.hideKeyboard
import com.jalnoria.eber.refactor.utils.showKeyboard
import com.ridery.R
import app.ui.binding.BookingBinding
import app.ui.binding.CancelTripReasonDialogBinding
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import app.api.ApiClient
import app.api.ApiService
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.AnalyticsFacade
import app.util.AppUtils
import app.util.LogUtil

class BookingActivity : BaseActivity() {

    /**
     * Set only by fetchScheduledTrips and stays null until a valid fetch response arrives;
     * showCancelReasonDialog reads it with a non-null assertion, so that sheet depends on a
     * completed fetch.
     */
    private val cancellationReasons = MutableLiveData<List<CancellationReasons>>()
    /**
     * Observed in onCreate to drive the list and the empty panel; cancelTrip writes a filtered
     * copy back here, so the observer also runs after a local cancel.
     */
    private val upcomingTrips = MutableLiveData<List<Trip>>()
    private lateinit var binding: BookingBinding
    /**
     * Kept as a single instance so removeCallbacks can find and drop a pending retry by identity,
     * both before a new retry is posted and in onStop.
     */
    private val retryFetch = Runnable { fetchScheduledTrips() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar()
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorWhite)))
        if (binding.bookingList.adapter == null) {
            val booking = BookingAdapter(this)
            booking.setOnCancelClickListener { trip ->
                showCancelTripDialog(trip)
            }
            booking.setOnPreviewClickListener { trip ->
                openTripPreview(trip)
            }
            booking.setOnFutureClickListener { trip ->
                showFutureCallDisabledDialog(trip)
            }
            binding.bookingList.adapter = booking
        }
        binding.refreshLayout.setOnRefreshListener { fetchScheduledTrips() }
        // Converts 10 dp to whole pixels for the gap between each bullet and its text.
        val padding = dipToPx(10f).roundToInt()
        val message = binding.noItemLayout.messageText
        // Each line of the description becomes a bulleted line
        message.text = getString(R.string.text_no_bookings_desc).split("\n").map {
            SpannableString(it).apply {
                setSpan(BulletSpan(padding), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }.fold(SpannableStringBuilder()) { builder, next ->
            if (builder.isNotEmpty()) {
                builder.append("\n")
            }
            builder.append(next)
        }
        // The if/else returns the view to show and hides the other, then the trailing visibility
        // assignment applies to the returned view; an empty list hides refreshLayout and shows the
        // empty panel, a non-empty one does the reverse.
        upcomingTrips.observe(this) { trips ->
            val bookingAdapter = binding.bookingList.adapter as BookingAdapter
            bookingAdapter.setTrips(trips)
            if (trips.isEmpty()) {
                binding.refreshLayout.visibility = View.GONE
                binding.noItemLayout.root
            } else {
                binding.noItemLayout.root.visibility = View.GONE
                binding.refreshLayout
            }.visibility = View.VISIBLE
        }

        // Reports RESULT_OK to the caller, then leaves through onBackPressed so the backward slide
        // animation plays.
        binding.noItemLayout.button.setOnClickListener {
            setResult(RESULT_OK)
            goWithBackArrow()
        }
        updateTripInProgressState()
        registerTripReceiver()
    }

    /**
     * The left-in, right-out slide mirrors the right-in, left-out slide used when the preview
     * screen is opened.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }


    override fun goWithBackArrow() {
        onBackPressed()
    }

    override fun onClick(v: View) {

    }

    override fun onAdminApproved() {
        goWithAdminApproved()
    }

    override fun onAdminDeclined() {
        goWithAdminDecline()
    }

    override fun isValidate(): Boolean {
        return false;
    }

    /**
     * Shows the GPS prompt while GPS is off and closes it once GPS is back on.
     */
    override fun onGpsConnectionChanged(isGpsOn: Boolean) {
        if (isGpsOn) {
            closedEnableDialogGps()
        } else {
            openGpsDialog()
        }
    }

    override fun onNetworkConnectionChanged(isNetworkConnected: Boolean) {
        if (isNetworkConnected) {
            closedEnableDialogInternet()
        } else {
            openInternetDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(
            "scheduled_trips_screen",
            TAG,
            mFirebaseAnalytics
        )
        // Re-registered on every resume with this activity as the target for admin approval and
        // connectivity callbacks.
        setAdminApprovedListener(this)
        setConnectivityListener(this)
    }

    /**
     * Only ever dims and disables the empty-state button; no branch enables it again, and it runs
     * once, from onCreate.
     */
    private fun updateTripInProgressState() {
        if (preferenceHelper.userHaveATripInProgress()) {
            binding.noItemLayout.button.apply {
                alpha = 0.5f
                isEnabled = false
            }
        }
    }

    private fun cancelTrip(trip: Trip, cancelReason: String) {
        // Shown before the request; the failure path and a valid response both hide it.
        AppUtils.showProgressDialog(this, "", false, null)
        val jsonObject = JSONObject().apply {
            put("trip_id", trip.id)
            put("cancel_reason", cancelReason)
        }
        try {
            val apiService = ApiClient.getRetrofit().create(ApiService::class.java)
            val token = preferenceHelper.accessToken()
            // With no access token the call sends the session token and user id and no header;
            // with one, it sends "Bearer <token>" and nulls for the other two.
            val call = if (token.isNullOrEmpty()) {
                apiService.cancelUserTrip(
                    null, preferenceHelper.sessionToken(), preferenceHelper.userId(),
                    ApiClient.toJsonRequestBody(jsonObject)
                )
            } else {
                apiService.cancelUserTrip("Bearer $token", null, null, ApiClient.toJsonRequestBody(jsonObject))
            }
            call.enqueue(object : Callback<CancelTripResponse> {
                override fun onResponse(
                    call: Call<CancelTripResponse>,
                    response: Response<CancelTripResponse>
                ) {
                    if (parseContent.isResponseValid(response)) {
                        AppUtils.hideProgressDialog()
                        val body = response.body()!!
                        if (body.isSuccess) {
                            val bundle = Bundle()
                            bundle.putString("Cancel Reason", cancelReason)
                            bundle.putString("User id", preferenceHelper.userId())
                            mFirebaseAnalytics.logEvent("Android_CancelTrip", bundle)
                            // Drops the cancelled trip by id, so ids [1, 2] with trip 2 cancelled
                            // leave [1]; assigning it fires the observer, which shows the empty
                            // panel if that was the last trip.
                            val existingTrips = upcomingTrips.value?.filter { it.id != trip.id }
                            upcomingTrips.apply {
                                value = existingTrips
                            }
                            SingleButtonDialog(this@BookingActivity).apply {
                                setImage(BaseBindingBottomSheet.BottomSheetMessageType.Success)
                                setTitle(R.string.done)
                                setButtonText(R.string.text_continue_or_next)
                                show()
                            }
                        } else {
                            // The server reported failure, so its error code is turned into an
                            // error dialog and the list is left as it was.
                            AppUtils.showErrorDialog(body.errorCode, this@BookingActivity)
                        }
                    }
                }

                // Unlike fetchScheduledTrips, a failed cancel is not retried; the progress dialog
                // is hidden and the error is logged.
                override fun onFailure(call: Call<CancelTripResponse>, t: Throwable) {
                    AppUtils.hideProgressDialog()
                    LogUtil.logThrowable(BookingActivity::class.java.simpleName, t)
                }

            })

        } catch (e: JSONException) {
            LogUtil.logException("BookingActivity", e)
        }
    }

    private fun fetchScheduledTrips() {
        // Turns on the refresh spinner even when the fetch was not started by a pull, so every
        // fetch shows it.
        binding.refreshLayout.isRefreshing = true
        // This request authenticates with the user id and session token in the body, not with the
        // bearer access token that cancelTrip can use.
        val requestJson = JSONObject().apply {
            put("user_id", preferenceHelper.userId())
            put("token", preferenceHelper.sessionToken())
        }
        try {
            val svc = ApiClient.getRetrofit().create(ApiService::class.java)
            svc.getFutureTrips(ApiClient.toJsonRequestBody(requestJson))
                .enqueue(object : Callback<SchedulesTripResponse> {
                    override fun onResponse(
                        call: Call<SchedulesTripResponse>,
                        response: Response<SchedulesTripResponse>
                    ) {
                        // Clears the spinner whether or not the response turns out valid.
                        binding.refreshLayout.isRefreshing = false
                        if (parseContent.isResponseValid(response)) {
                            AppUtils.hideProgressDialog()
                            val body = response.body()!!
                            if (body.isSuccess) {
                                upcomingTrips.value = body.scheduledTrips
                                cancellationReasons.value = body.cancellationReasons
                            } else {
                                upcomingTrips.value = emptyList()
                                cancellationReasons.value = emptyList()
                            }
                        }
                    }

                    override fun onFailure(call: Call<SchedulesTripResponse>, t: Throwable) {
                        LogUtil.logThrowable(BookingActivity::class.java.simpleName, t)
                        // Retry after a delay
                        binding.root.removeCallbacks(retryFetch)
                        // Any pending retry was just removed, so retries never pile up; a new one
                        // is posted 6000 ms out only while the screen is at least STARTED, so a
                        // failure after onStop schedules nothing.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            binding.root.postDelayed(retryFetch, 6000L)
                        }
                    }
                })
        } catch (e: JSONException) {
            LogUtil.logException("BookingActivity", e)
        }
    }

    /**
     * Every one of the four trip actions triggers a full refetch rather than a local change; the
     * action is only logged.
     */
    private fun registerTripReceiver() {
        val filterAdminAssignTrip = IntentFilter().apply {
            addAction("eber.client.ADMIN_ASSIGN_TRIP")
            addAction("eber.client.ADMIN_UNASSIGN_TRIP")
            addAction("eber.client.TRIP_CANCEL_BY_PROVIDER")
            addAction("eber.client.TRIP_CANCELLED_BY_ADMIN")
        }
        val tripReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                fetchScheduledTrips()
                LogUtil.logInfo(
                    javaClass.name,
                    "Intent receiver: " + intent.action
                )
            }
        }

        val localBroadcaster = LocalBroadcastManager.getInstance(this)
        // Added during onCreate, so this observer gets onStart once the activity starts; the
        // receiver is registered only between onStart and onStop, and each return to the screen
        // refetches.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                // Drops any pending retry so no fetch is posted after the screen stops.
                binding.root.removeCallbacks(retryFetch)
                localBroadcaster.unregisterReceiver(tripReceiver)
            }

            override fun onStart(owner: LifecycleOwner) {
                fetchScheduledTrips()
                localBroadcaster.registerReceiver(
                    tripReceiver, filterAdminAssignTrip
                )
            }
        })
    }

    /**
     * A warning sheet with only a title; no button text is set here.
     */
    private fun showFutureCallDisabledDialog(trip: Trip) {
        SingleButtonDialog(this).apply {
            setImage(BaseBindingBottomSheet.BottomSheetMessageType.Warning)
            setTitle(R.string.text_future_call_disabled)
            show()
        }
    }

    /**
     * The confirmation dismisses itself before opening the reason sheet, so only one dialog is on
     * screen at a time.
     */
    private fun showCancelTripDialog(trip: Trip) {
        IconButtonDialog(this).apply {
            setTitle(R.string.text_cancel_trip)
            setContent(R.string.text_cancel_trip_warning)
            setPrimaryButtonText(R.string.text_i_am_sure)
            setPrimaryListener { dialog ->
                dialog.dismiss()
                showCancelReasonDialog(trip)
            }
            show()
        }
    }

    private fun showCancelReasonDialog(trip: Trip) {
        // A mutable holder shared by the adapter callback, which stores the picked reason's name,
        // and the confirm button, which reads it.
        val cancelTripReason = AtomicReference("")
        // The ArrayList copy is shallow, so the isSelected flags set below land on the same
        // objects the cancellationReasons holder keeps.
        val reasons = ArrayList(cancellationReasons.value!!)
        object : BaseBindingBottomSheet<CancelTripReasonDialogBinding>(this) {
            override fun onCreateBinding(context: Context): CancelTripReasonDialogBinding {
                return CancelTripReasonDialogBinding.inflate(layoutInflater).apply {
                    rcvCancelReason.layoutManager = LinearLayoutManager(this@BookingActivity).apply {
                        setOrientation(LinearLayoutManager.VERTICAL)
                    }
                    rcvCancelReason.adapter = object : CancellationReasonAdapter(reasons) {
                        override fun onReasonSelected(
                            reason: CancellationReasons,
                            position: Int
                        ) {
                            val input = etOtherReason
                            // The last reason lets the user type a custom one
                            if (position == reasons.size - 1) {
                                input.showKeyboard()
                                input.visibility = View.VISIBLE
                            } else {
                                input.hideKeyboard()
                                input.visibility = View.GONE
                            }
                            // Clears every flag and then marks the tapped row, so only one reason
                            // is ever selected; tapping position 2 of 4 leaves only reasons[2]
                            // marked and stores its name.
                            reasons.indices.forEach { reasonIndex ->
                                reasons[reasonIndex].isSelected = false
                            }
                            reasons[position].isSelected = true
                            cancelTripReason.set(reason.name)
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onCustomizeView() {
                // Opens with the reasons and the buttons up, as the trip's own cancel dialog does
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                binding.btnIamSure.setOnClickListener {
                    // When the last reason is selected, the typed text replaces the stored name;
                    // an empty or blank result keeps the sheet open and shows a message instead,
                    // and a reason that is not blank dismisses the sheet and then starts the
                    // cancel call.
                    if (reasons.last().isSelected) {
                        cancelTripReason.set(binding.etOtherReason.text.toString())
                    }
                    val reason = cancelTripReason.get()
                    if (reason.isNullOrBlank().not()) {
                        dismiss()
                        cancelTrip(trip, reason)
                    } else {
                        AppUtils.showMessageDialog(
                            getString(R.string.msg_plz_give_valid_reason),
                            this@BookingActivity
                        )
                    }
                }
                binding.btnCancel.setOnClickListener { view ->
                    view.hideKeyboard()
                    dismiss()
                }
                // Checking the other-reason radio button only shows the text input; nothing here
                // hides it again.
                binding.dialogRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                    if (checkedId == R.id.rbReasonOther) {
                        binding.etOtherReason.visibility = View.VISIBLE
                    }
                }
            }
        }.show()
    }

    /**
     * Passes the trip's parsed destination addresses as a parcelable list under "routes" and plays
     * the forward slide animation.
     */
    private fun openTripPreview(trip: Trip) {
        startActivity(Intent(this, TripPreviewActivity::class.java).apply {
            putParcelableArrayListExtra("routes", ArrayList(trip.parseDestinationAddresses()))
        })
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
