/*
 * Lets the user pick a past date with day, month and year number pickers and reports it to
 * onDateSelected when the sheet closes. onViewCreated seeds the pickers from date, or today when
 * none is given, and the month and year listeners keep the day picker's maximum in step with the
 * month's length. The result is read back from the pickers in onDismiss, so closing the sheet by
 * any route, not only the accept button, can report a date.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.content.DialogInterface
import android.icu.util.Calendar
import android.icu.util.GregorianCalendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DateSelectBinding
import com.jalnoria.eber.models.datamodels.BankList
import com.jalnoria.eber.refactor.utils.adapter.BankAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import java.util.Date

class DateDialog(
    var date: Calendar? = null,
    val onDateSelected: ((Calendar) -> Unit)? = null
):BottomSheetDialogFragment() {

    private var _binding: DateSelectBinding? = null
    private val binding: DateSelectBinding get() = _binding!!

    private lateinit var bankList: ArrayList<BankList>
    private lateinit var adapter: BankAdapter
    private val monthNames = arrayOf(
        "Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DateSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var changed = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Starting from now keeps the current time of day, so picking today gives a value a few
        // milliseconds before current and is reported, while any later day is dropped.
        val newDate = Calendar.getInstance()
        newDate.set(Calendar.DATE, binding.day.value)
        // Pickers count months 1 to 12, Calendar counts them from 0.
        newDate.set(Calendar.MONTH, binding.month.value - 1)
        newDate.set(Calendar.YEAR, binding.year.value)
        val current = Calendar.getInstance()
        // Only dates that are not in the future are reported
        if (newDate.timeInMillis <= current.timeInMillis)
            onDateSelected?.invoke(newDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentCalendar = Calendar.getInstance()
        if (date == null) date = Calendar.getInstance().apply { time = Date() }

        binding.day.apply {
            minValue = 1
            // The first maximum comes from the starting date's month, e.g. 30 for a date in April.
            maxValue = date?.getActualMaximum(Calendar.DAY_OF_MONTH) ?: 31
            setFormatter { value -> "%02d".format(value) }
            date?.let { value = it.get(Calendar.DATE) }
            setOnValueChangedListener { picker, oldVal, newVal ->
                changed = true
            }
        }

        binding.month.apply {
            minValue = 1
            maxValue = 12
            displayedValues = monthNames
            setFormatter { value -> "%02d".format(value) }
            setOnValueChangedListener { picker, oldVal, newVal ->
                changed = true
                // Adjust the number of days to the selected month
                if (picker.value == 2)
                    binding.day.maxValue = if (GregorianCalendar().isLeapYear(binding.year.value)) 29 else 28
                else if ((picker.value % 2 != 0 && picker.value < 8) || (picker.value % 2 == 0 && picker.value > 7))
                    binding.day.maxValue = 31
                else
                    binding.day.maxValue = 30
                binding.day.invalidate()
            }
            date?.let { value = it.get(Calendar.MONTH) + 1 }

        }

        binding.year.apply {
            // Only years from 2021 up to the current one can be chosen.
            minValue = 2021
            maxValue = currentCalendar.get(Calendar.YEAR)
            date?.let { value = it.get(Calendar.YEAR) }
            setOnValueChangedListener { picker, oldVal, newVal ->
                changed = true
                // February's last day depends on the year
                if (binding.month.value == 2)
                    // Uses newVal, the year just picked, so February follows it at once.
                    binding.day.maxValue = if (GregorianCalendar().isLeapYear(newVal)) 29 else 28
            }
        }


        binding.accept.setOnClickListener {
            dismiss()
        }

    }
}
