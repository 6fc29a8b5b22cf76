/*
 * Describes changes to the near-provider filters. Each event carries one value, which is a list of
 * strings except in ChangeServiceTypeId, where it is a single id.
 */
package com.jalnoria.eber.refactor.modules.near_provider.domain.entity

sealed class NearProviderEvent {
    class ChangeGender(val gender: List<String>) : NearProviderEvent()
    class ChangeLanguage(val language: List<String>) : NearProviderEvent()
    class ChangeServiceTypeId(val serviceTypeId: String) : NearProviderEvent()
    class ChangeAccessibility(val accessibility: List<String>) : NearProviderEvent()
    class ChangeAccessibilityId(val accessibilityIds: List<String>) : NearProviderEvent()
}
