/*
 * Gson-mapped body of a card validation call: a success flag plus card details, per-type
 * validation flags and per-type config strings. The computed properties read only the nested Data,
 * exposing card type checks and whether debit cards use the OTP_BANK configuration.
 */
package com.jalnoria.eber.models.responsemodels

import com.google.gson.annotations.SerializedName

data class CredicardCardValidationResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val `data`: Data
) {
    data class Data(

        @SerializedName("country")
        val country: String,
        @SerializedName("code")
        val code: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("acronym")
        val acronym: String,
        @SerializedName("thumbnail")
        val thumbnail: String,
        @SerializedName("no_bin_found_card_payment_allowed")
        val noBinFoundCardPaymentAllowed: Boolean,
        @SerializedName("tdd_pin_required")
        val tddPinRequired: Boolean,
        @SerializedName("card_validation_config")
        val cardValidationConfig: CardValidationConfig,
        @SerializedName("bank_card_validation")
        val bankCardValidation: BankCardValidation
    )

    /**
     * JSON keys TDD and TDC carry the debit and credit flags that isDebitCard and isCreditCard
     * return directly.
     */
    data class BankCardValidation(
        @SerializedName("TDD")
        val tdd: Boolean,
        @SerializedName("TDC")
        val tdc: Boolean
    )

    data class CardValidationConfig(
        @SerializedName("TDD")
        val tdd: String,
        @SerializedName("TDC")
        val tdc: String
    )

    val isCreditCard
        get() = data.bankCardValidation.tdc

    val isDebitCard
        get() = data.bankCardValidation.tdd

    /**
     * True only for debit cards whose TDD config equals "OTP_BANK" exactly; a card flagged only as
     * credit gives false.
     */
    val isOTPBankEnabled
        get() = isDebitCard && data.cardValidationConfig.tdd == "OTP_BANK"
}
