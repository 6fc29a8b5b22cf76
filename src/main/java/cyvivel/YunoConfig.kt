/*
 * Options for YunoClient.initialize; defaults give one-step card flow, all flags false and no
 * language.
 */
package cyvivel

import app.payment.ui.CardFlow

data class YunoConfig(
    val cardFlow: CardFlow = CardFlow.ONE_STEP,
    val saveCardEnabled: Boolean = false,
    val keepLoader: Boolean = false,
    val isDynamicViewEnabled: Boolean = false,
    val cardFormDeployed: Boolean = false,
    val language: Language? = null,
    val isAnalyticsEnabled: Boolean = false
)
