/*
 * Callback that section views call with the SectionItem the user tapped.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import com.jalnoria.eber.refactor.modules.home.domain.entity.SectionItem

interface OnHomeSectionEvent {
    fun onHomeSectionClick(item: SectionItem)
}
