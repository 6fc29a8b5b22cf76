/*
 * Binds one banner cell. It loads the item's imageUrl into imgBanner with Glide and sets a
 * listener on ctContent that reports the item.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.sections.banners.cell

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannersCellBinding
import com.bumptech.glide.Glide
import com.jalnoria.eber.refactor.modules.home.domain.entity.SectionItem
import com.jalnoria.eber.refactor.modules.home.presentation.OnHomeSectionEvent

class BannersViewHolder(
    val binding: BannersCellBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This runs on every bind and replaces the earlier listener, so a reused holder reports only
     * the item bound most recently.
     */
    fun bindViewHolder(data: SectionItem, event: OnHomeSectionEvent) {
        Glide.with(binding.root.context)
            .load(data.imageUrl)
            .into(binding.imgBanner)
        binding.ctContent.setOnClickListener {
            event.onHomeSectionClick(data)
        }
    }
}
