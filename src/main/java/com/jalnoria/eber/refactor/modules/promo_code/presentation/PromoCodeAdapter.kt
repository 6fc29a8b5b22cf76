/*
 * Shows a fixed list of promo codes in a RecyclerView, with one bound item per entry, and renders
 * each code's value according to its type constant from PromoCodeViewModel. Tapping an item passes
 * the code's name to the SelectPromoCodeListener. The list is read by position and never changed
 * here, so item count and positions come straight from the constructor list.
 */
package com.jalnoria.eber.refactor.modules.promo_code.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCode
import com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel
import com.ridery.R
import app.ui.binding.PromoCodeItemBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PromoCodeAdapter(
    private val context: Context,
    private val promoCodes: List<PromoCode>,
    private val listener: SelectPromoCodeListener,
) : RecyclerView.Adapter<PromoCodeAdapter.PromoCodeViewHolder>() {

    override fun onBindViewHolder(holder: PromoCodeViewHolder, position: Int) {
        holder.bind(promoCodes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoCodeViewHolder {
        return PromoCodeViewHolder(
            PromoCodeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = promoCodes.size

    /**
     * Inner so that bind can reach the adapter's context and listener.
     */
    inner class PromoCodeViewHolder(val binding: PromoCodeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(promoCode: PromoCode) {
            binding.promoCodeName.text = promoCode.name
            // type 1: fixed value off, type 2: percent off, type 3: currency value
            if (promoCode.type != PromoCodeViewModel.FINAL_PRICE_TYPE) {
                binding.travelForContainer.visibility = View.GONE
                binding.promoValue.visibility = View.VISIBLE
                when (promoCode.type) {
                    PromoCodeViewModel.ABSOLUTE_TYPE -> binding.promoValue.text = context.getString(
                        R.string.text_value_off, DecimalFormat(
                            "#.##", DecimalFormatSymbols(Locale.US)
                        ).format(promoCode.value)
                    )

                    PromoCodeViewModel.PERCENT_TYPE -> binding.promoValue.text = context.getString(
                        R.string.text_percent_off, DecimalFormat(
                            "#.##", DecimalFormatSymbols(Locale.US)
                        ).format(promoCode.value)
                    )
                }
            } else {
                binding.travelForContainer.visibility = View.VISIBLE
                binding.promoValue.visibility = View.GONE
                binding.travelForValue.text = context.getString(
                    R.string.text_currency_value, DecimalFormat(
                        "#.##", DecimalFormatSymbols(Locale.US)
                    ).format(promoCode.value)
                )
            }
            // The listener gets the name untrimmed, and the dialog's onSelect trims it.
            binding.root.setOnClickListener {
                listener.onSelect(promoCode.name)
            }
        }
    }
}
