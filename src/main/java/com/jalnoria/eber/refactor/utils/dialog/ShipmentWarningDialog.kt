/*
 * Shows a bottom sheet that lists prohibited shipment categories in two RecyclerViews and runs the
 * caller's callback when the user confirms. Each list gets a fixed set of title and icon pairs,
 * built from string and drawable resources once the view exists. Ticking the checkbox enables the
 * send text, and unticking it disables it again. The terms text is turned into spans with tappable
 * links. A sheet that the system re-creates from saved state closes itself, because the caller's
 * callback no longer exists.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R
import app.ui.binding.ShipmentWarningDialogBinding
import app.ui.binding.ShipmentWarningItemBinding
import app.util.AppUtils
import app.util.PreferenceHelper

class ShipmentWarningDialog(
    val callback: () -> Unit
) : BottomSheetDialogFragment() {
    /**
     * For the system, which re-creates the sheet (after a rotation or a process restore) through a
     * no-argument constructor; the caller's callback is gone then, so the sheet closes in onCreate.
     */
    constructor() : this({})

    private var _binding: ShipmentWarningDialogBinding? = null
    /**
     * Throws if read before onCreateView has set the binding, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so requireContext runs only on first use inside onViewCreated, when the fragment is
     * attached. Reading it earlier would throw.
     */
    private val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper.getInstance(requireContext())
    }

    /**
     * Four entries for the first list. getString needs an attached fragment, so this is only
     * called from onViewCreated.
     */
    private fun provideWarnings(): List<Warning> {
        return listOf(
            Warning(
                getString(R.string.text_firearm),
                R.drawable.bullet
            ),
            Warning(
                getString(R.string.text_illicit_substances),
                R.drawable.ic_skull
            ),
            Warning(
                getString(R.string.text_cash),
                R.drawable.ic_money
            ),
            Warning(
                getString(R.string.text_toxic_waste),
                R.drawable.ic_toxic
            )
        )
    }

    /**
     * Three entries for the second list, built under the same rule as the first.
     */
    private fun provideWarningsSecondRow(): List<Warning> {
        return listOf(
            Warning(
                getString(R.string.text_bullion),
                R.drawable.gold
            ),
            Warning(
                getString(R.string.text_fireworks),
                R.drawable.firecracker
            ),
            Warning(
                getString(R.string.text_insecticides),
                R.drawable.repelent
            )
        )
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeNoPadding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state means the system rebuilt the sheet through the no-argument constructor, so
        // its callback is the empty lambda. Closing here stops a confirm tap that would do
        // nothing.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShipmentWarningDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            warningsList.adapter =
                ShipmentWarningAdapter(
                    provideWarnings()
                )
            secondaryWarningsList.adapter =
                ShipmentWarningAdapter(
                    provideWarningsSecondRow()
                )
            // The callback runs before the sheet closes.
            sendText.setOnClickListener {
                callback.invoke()
                dismiss()
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                sendText.isEnabled = isChecked
            }
            // The format string takes the guide address and the stored language code as its
            // arguments. AppUtils.toSpanned then converts the result into styled text.
            termsText.text =
                AppUtils.toSpanned(
                    resources.getString(
                        R.string.text_shipment_trems_and_condition_main,
                        "https://shipping.example/parcel-guide", preferenceHelper.languageCode
                    )
                )
            // Without this movement method, the link spans would not respond to taps.
            termsText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * icon holds a drawable resource id, passed to setImageResource.
     */
    data class Warning(val title: String, val icon: Int)

    private class ShipmentWarningAdapter(val list: List<Warning>) :
        RecyclerView.Adapter<ShipmentWarningViewHolder>() {

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: ShipmentWarningViewHolder, position: Int) =
            holder.bind(list[position])

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ShipmentWarningViewHolder {
            // Inflated with no parent, so the item root's layout attributes are dropped and the
            // RecyclerView applies its own defaults.
            val binding = ShipmentWarningItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
            return ShipmentWarningViewHolder(binding)
        }
    }

    private class ShipmentWarningViewHolder(
        val binding: ShipmentWarningItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both views are overwritten on every bind, so a recycled holder never keeps the previous
         * row's text or icon.
         */
        fun bind(item: Warning) {
            binding.item.text = item.title
            binding.image.setImageResource(item.icon)
        }
    }
}
