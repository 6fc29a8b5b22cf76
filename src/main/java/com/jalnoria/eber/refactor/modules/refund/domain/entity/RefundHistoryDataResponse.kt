/*
 * Holds the refund list sent under the JSON key refundPayment.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.entity

import com.google.gson.annotations.SerializedName

data class RefundHistoryDataResponse(
    @SerializedName("refundPayment") var refund: List<RefundHistoryUnique>
)
