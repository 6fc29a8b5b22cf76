/*
 * A LinearLayout that renders one banner HomeSection. It inflates its layout into itself, shows
 * the section title and gives the section's options to a BannersAdapter on the grid. The same
 * OnHomeSectionEvent is passed down so that cell taps reach the caller. All setup runs once in
 * init.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.sections.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.BannersComponentBinding
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeSection
import com.jalnoria.eber.refactor.modules.home.presentation.OnHomeSectionEvent
import com.jalnoria.eber.refactor.modules.home.presentation.sections.banners.cell.BannersAdapter
import kotlin.jvm.JvmOverloads

class BannersView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    private val data: HomeSection,
    private val event: OnHomeSectionEvent
) : LinearLayout(context, set) {
    private val _binding: BannersComponentBinding

    val binding: BannersComponentBinding
        get() = _binding

    init {
        // Passing this as the parent places the inflated views inside this layout.
        _binding = BannersComponentBinding.inflate(LayoutInflater.from(context), this)
        binding.contentLayout.visibility = View.VISIBLE
        binding.sectionTitle.text = data.title
        // A null options list gives an empty grid. toMutableList copies the list, so later changes
        // to data.options do not reach the adapter.
        binding.bannersGridView.adapter = BannersAdapter((data.options ?: emptyList()).toMutableList(), event)
    }
}
