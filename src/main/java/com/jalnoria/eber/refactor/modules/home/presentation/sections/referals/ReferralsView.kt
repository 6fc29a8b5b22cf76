/*
 * A LinearLayout that shows a referral HomeSection as one tappable banner. In init it inflates its
 * layout into itself, sets the title and loads the first option's image with Glide. A click on the
 * content reports that first option to the OnHomeSectionEvent.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.sections.referals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ReferralsComponentBinding
import com.bumptech.glide.Glide
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeSection
import com.jalnoria.eber.refactor.modules.home.presentation.OnHomeSectionEvent
import kotlin.jvm.JvmOverloads

class ReferralsView @JvmOverloads constructor(
    context: Context,
    private val data: HomeSection,
    private val event: OnHomeSectionEvent,
    set: AttributeSet? = null
) : LinearLayout(context, set) {
    private val _binding: ReferralsComponentBinding

    val binding: ReferralsComponentBinding
        get() = _binding

    init {
        _binding = ReferralsComponentBinding.inflate(LayoutInflater.from(context), this)
        binding.ctContent.visibility = View.VISIBLE
        binding.tvSectionTitle.text = data.title
        val requestManager = Glide.with(binding.root.context)
        // The section must have a non-null options list with at least one item. A null list or an
        // empty list makes construction throw.
        val options = data.options!!
        requestManager.load(options[0].imageUrl).into(binding.imgBanner)
        // data.options is read again when the click happens, not taken from the options value
        // captured above.
        binding.ctContent.setOnClickListener { event.onHomeSectionClick(data.options!![0]) }
    }
}
