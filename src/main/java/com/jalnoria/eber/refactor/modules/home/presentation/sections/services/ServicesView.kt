/*
 * Fills a LinearLayout once, at construction, with a HomeSection's title and a two-column grid of
 * its options. A span lookup widens an unpaired last cell, and a ServicesAdapter renders the cells
 * and forwards clicks to the event.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.sections.services

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ServicesComponentBinding
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeSection
import com.jalnoria.eber.refactor.modules.home.domain.entity.SectionItem
import com.jalnoria.eber.refactor.modules.home.presentation.OnHomeSectionEvent
import com.jalnoria.eber.refactor.modules.home.presentation.sections.services.cell.ServicesAdapter
import kotlin.jvm.JvmOverloads

class ServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val data: HomeSection,
    private val event: OnHomeSectionEvent
) : LinearLayout(context, attrs) {

    /**
     * Declared before init on purpose: property initializers and init blocks run in order, so init
     * can already read binding.
     */
    private val _binding = ServicesComponentBinding.inflate(LayoutInflater.from(context), this)

    val binding: ServicesComponentBinding
        get() = _binding

    init {
        binding.contentLayout.isVisible = true
        binding.sectionTitle.text = data.title

        val manager = GridLayoutManager(context, 2)
        // With 5 options, positions 0 to 3 take one column each and position 4 spans both columns;
        // with 4 options, every cell takes one column.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The last item of an odd-sized list spans the full row
                if (position == data.options!!.size - 1 && isDataSizeAOddNumber(data.options!!.size)) {
                    return 2
                }
                return 1
            }
        }
        binding.servicesGrid.layoutManager = manager
        // toMutableList gives the adapter its own copy of the list, and a null options list
        // becomes an empty grid.
        binding.servicesGrid.adapter = ServicesAdapter((data.options ?: emptyList<SectionItem>()).toMutableList(), event)
    }

    fun isDataSizeAOddNumber(size: Int): Boolean {
        return size % 2 == 1
    }
}
