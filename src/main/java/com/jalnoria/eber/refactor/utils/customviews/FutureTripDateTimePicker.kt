/*
 * Shows a bottom sheet where the user picks a date and then a time for a scheduled trip, and
 * passes the result to onDateTimePicked. Both pickers read and write one shared Calendar and the
 * selectedDate timestamp. Picking a date updates selectedDate and opens the time picker straight
 * away. Picking a time replaces the hour and minute of selectedDate and refreshes the text fields.
 * Confirming checks selectedDate against minDate and maxDate before calling the callback and
 * dismissing the sheet.
 */
package com.jalnoria.eber.refactor.utils.customviews

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.AppUtils
import app.util.LogUtil
import app.util.PreferenceHelper
import com.jalnoria.eber.fragments.BaseContentBottomSheet
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.google.android.material.textfield.TextInputLayout
import com.ridery.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class FutureTripDateTimePicker(
    fragment: Fragment,
    private val serviceType: ServiceType
) : BaseContentBottomSheet(fragment) {

    /**
     * Called once with the confirmed date and time when the user confirms a value that lies within
     * range. The default does nothing.
     */
    var onDateTimePicked: (Date) -> Unit = { }
    private val preferenceHelper: PreferenceHelper
        get() = PreferenceHelper.getInstance(context)

    init {
        setTitle(R.string.text_schedule_ride_details)
        setContent(R.layout.layout_pick_trip_date_time)
    }

    /**
     * Shared by minDate, the date and time pickers and the time checks, so its fields change as
     * the user picks values. Any code that reads it must expect the values the last step left
     * behind.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Earliest allowed time in the city time zone: now plus scheduleTripHours when the schedule
     * configuration is on, otherwise now plus scheduleTripMinutes. This also leaves calendar set
     * to that moment.
     */
    private val minDate = run {
        calendar.timeZone = timeZone
        calendar.time = Date()

        if (isScheduleTripConfigurationEnabled) {
            calendar.add(Calendar.HOUR_OF_DAY, scheduleTripHours)
        } else {
            calendar.add(Calendar.MINUTE, scheduleTripMinutes)
        }
        calendar.timeInMillis
    }

    /**
     * Latest allowed time: 14 days from now, plus scheduleTripHours when the configuration is on.
     * It uses its own Calendar in the default time zone.
     */
    private val maxDate = run {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_MONTH, 14)
        if (isScheduleTripConfigurationEnabled) {
            cal.add(Calendar.HOUR_OF_DAY, scheduleTripHours)
        }
        cal.timeInMillis
    }

    /**
     * Starts at minDate, because calendar still holds that moment after minDate is computed.
     */
    private var selectedDate = calendar.timeInMillis

    /**
     * Date.compareTo returns -1, 0 or 1, so the range is inclusive at both ends.
     */
    private val isDateInRange: Boolean
        get() {
            val max = Date(maxDate)
            val min = Date(minDate)
            val selected = Date(selectedDate)
            val isNotAfterMax = selected.compareTo(max) != 1
            val isNotBeforeMin = selected.compareTo(min) != -1
            return isNotAfterMax && isNotBeforeMin
        }
    private val scheduleTripHours get() = serviceType.typeDetails.scheduleTripHours
    private val scheduleTripMinutes get() = preferenceHelper.scheduleTripMinutes
    private val timeZone: TimeZone
        get() {
            return TimeZone.getTimeZone(CurrentTrip.getInstance().getCityTimeZone())
        }
    private lateinit var dateView: TextInputLayout
    private lateinit var timeView: TextInputLayout
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialog? = null
    private lateinit var descriptionView: TextView
    private val isScheduleTripConfigurationEnabled: Boolean
        get() = serviceType.typeDetails.isScheduleTripConf

    /**
     * An out-of-range value keeps the sheet open and shows a toast. Otherwise the callback runs
     * before dismiss.
     */
    private fun onConfirm() {
        if (!isDateInRange) {
            AppUtils.showToast(
                context.getString(R.string.msg_create_request_48_hrs),
                context
            )
            return
        }
        onDateTimePicked(Date(selectedDate))

        dismiss()
    }

    private fun onPickDate() {
        // Stops a second dialog from stacking on repeated touches.
        if (datePickerDialog?.isShowing == true)
            return
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day_of_month = calendar[Calendar.DAY_OF_MONTH]

        // The date-set listener is empty because the positive button is replaced below, and its
        // handler reads the DatePicker directly.
        val dialog = DatePickerDialog(
            context,
            R.style.DateDialogTheme,
            { _, _, _, _ ->

            },
            year,
            month,
            day_of_month
        )
        dialog.setButton(
            DatePickerDialog.BUTTON_POSITIVE, dialog.context.resources
                .getString(R.string.text_select)
        ) { _: DialogInterface?, _: Int ->
            selectDate(dialog.datePicker.year, dialog.datePicker.month, dialog.datePicker.dayOfMonth)
        }
        // The limits keep the date picker inside the allowed window. selectDate still checks the
        // combined date and time.
        dialog.datePicker.minDate = minDate
        dialog.datePicker.maxDate = maxDate
        dialog.show()
        datePickerDialog = dialog
    }

    private fun onPickTime() {
        if (timePickerDialog?.isShowing == true)
            return
        cal@ run {
            // cal holds the real current time. The day, hour and currentMin read from it are
            // captured here for the check done when a time is picked.
            val cal = Calendar.getInstance()
            val hour = cal[Calendar.HOUR_OF_DAY]
            val currentMin = cal[Calendar.MINUTE]
            val day = cal[Calendar.DAY_OF_MONTH]
            calendar.time = Date(selectedDate)
            val selectedHour = calendar[Calendar.HOUR_OF_DAY]
            val selectedMinute = calendar[Calendar.MINUTE]
            val tripMinutes = scheduleTripMinutes
            timePickerDialog = TimePickerDialog(context,
                R.style.DateDialogTheme, { _: TimePicker?, hourOfDay: Int, minutes: Int ->
                    LogUtil.logInfo("onTimeSet", "onTimeSetCalled")
                    // For today the picked time has to lie far enough ahead of now
                    if (day == calendar[Calendar.DAY_OF_MONTH]) {
                        val pickedTime = Calendar.getInstance()
                        pickedTime[Calendar.HOUR_OF_DAY] = hourOfDay
                        pickedTime[Calendar.MINUTE] = minutes
                        var hrDifference = 0
                        var minDifference = 0
                        var differenceTime = 0
                        if (isScheduleTripConfigurationEnabled) {
                            // With the configuration on, the picked time is rejected unless it
                            // comes after the moment calendar holds when the listener runs.
                            if (!pickedTime.after(calendar)) {
                                AppUtils.showToast(
                                    context.getString(
                                        R.string.text_schedule_hour,
                                        scheduleTripHours
                                    ), context
                                )

                                return@TimePickerDialog
                            }
                        } else {


                            // Earlier hours are always rejected. In the same hour, at least
                            // tripMinutes must separate the two minute values.
                            if (hourOfDay <= hour) {
                                if (hourOfDay < hour || minutes - currentMin < tripMinutes) {
                                    AppUtils.showToast(
                                        context.getString(R.string.msg_create_trip_for_onward_time),
                                        context
                                    )
                                    return@TimePickerDialog
                                }
                            } else { //hourOfDay > hour
                                // This counts the minutes from now to the picked time. For
                                // example, at 14:50 with tripMinutes 30, picking 15:10 gives
                                // 1*60-50+10=20, which is rejected, while 15:20 gives 30, which is
                                // accepted.
                                hrDifference = hourOfDay - hour
                                minDifference = hrDifference * 60 - currentMin
                                differenceTime = minDifference + minutes
                                if (differenceTime < tripMinutes) {
                                    AppUtils.showToast(
                                        context.getString(R.string.msg_create_trip_for_onward_time),
                                        context
                                    )
                                    return@TimePickerDialog
                                }
                            }
                        }
                    }
                    selectedTime(hourOfDay, minutes)
                }, selectedHour, selectedMinute, true)


            // For today the dialog starts at the current minute plus scheduleTripMinutes, with
            // calendar's hour left as it is. A minute past 59 is carried into the hour by the
            // lenient Calendar when the fields are read back.
            if (day == calendar[Calendar.DAY_OF_MONTH]) {
                var minute = cal[Calendar.MINUTE]
                if (isScheduleTripConfigurationEnabled.not()) {

                    minute += scheduleTripMinutes
                }
                calendar[Calendar.MINUTE] = minute
                timePickerDialog!!.updateTime(
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE]
                )
            } else {
                timePickerDialog!!.updateTime(selectedHour, selectedMinute)
            }

            timePickerDialog!!.show()
        }
    }

    /**
     * Spanish language settings format with the es_ES locale and all others with US. Both formats
     * use the city time zone, so the fields show the trip's local time.
     */
    private fun onSelectedDateChanged() {
        val locale = if (preferenceHelper.getLanguage() == "es")
            Locale("es", "ES")
        else
            Locale.US
        val dateFormat =
            SimpleDateFormat("dd/MM/yyyy", locale)
        val timeFormat =
            SimpleDateFormat("h:mm a", locale)
        dateFormat.timeZone = timeZone
        timeFormat.timeZone = timeZone
        val date = Date(selectedDate)
        dateView.editText?.setText(dateFormat.format(date))
        timeView.editText?.setText(timeFormat.format(date))
        // The description shows a 20-minute window that ends at the selected time. For example,
        // 3:40 PM gives "3:20 PM" to "3:40 PM".
        val startTime =
            timeFormat.format(Date(selectedDate - TimeUnit.MINUTES.toMillis(20)))
        val endTime = timeFormat.format(date)
        descriptionView.text =
            Html.fromHtml(
                context.getString(
                    R.string.text_schedule_trip_description,
                    startTime,
                    endTime
                )
            )
    }

    private fun selectDate(year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.set(year, month, date) keeps calendar's time of day, so only the date of
        // selectedDate changes.
        calendar[year, month] = dayOfMonth
        selectedDate = calendar.timeInMillis
        if (isDateInRange) {
            dateView.setBoxStrokeColorStateList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ridery_green)))
            onSelectedDateChanged()
            // A valid date leads straight into picking a time. An invalid one leaves the fields as
            // they were and shows a toast.
            onPickTime()
        } else {
            LogUtil.logInfo("selectedDate=", "notValid")
            AppUtils.showToast(
                context.getString(R.string.msg_create_request_48_hrs),
                context
            )
        }
    }

    private fun selectedTime(hour: Int, minute: Int) {
        // clear() resets every field before the time is set from selectedDate. Seconds and
        // milliseconds are zeroed so the result lands on an exact minute.
        val cal = Calendar.getInstance()
        cal.clear()
        cal.time = Date(selectedDate)
        cal[Calendar.HOUR_OF_DAY] = hour
        cal[Calendar.MINUTE] = minute
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        cal.timeZone = timeZone
        selectedDate = cal.timeInMillis
        onSelectedDateChanged()
    }

    override fun onCustomizeContent(content: View) {
        setBackgroundTint(ContextCompat.getColor(context, R.color.color_white))
        dateView = content.findViewById<TextInputLayout>(R.id.tilDate).apply {
            // Returning true consumes every touch, so the field's own touch handling never runs.
            // Only ACTION_DOWN opens the picker.
            editText?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    onPickDate()
                }
                true
            }
        }
        dateView.setBoxStrokeColor(ContextCompat.getColor(context, R.color.ridery_green))
        timeView = content.findViewById<TextInputLayout>(R.id.tilTime).apply {
            editText?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    onPickTime()
                }
                true
            }
        }
        descriptionView = content.findViewById(R.id.description)
        // The close button confirms the selection rather than just dismissing the sheet.
        content.findViewById<View>(R.id.btnClose).setOnClickListener {
            onConfirm()
        }

        // This fills the fields with the starting selectedDate, which is minDate, before the user
        // picks anything.
        onSelectedDateChanged()

    }
}
