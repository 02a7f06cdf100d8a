/*
 * Gson-mapped payload body holding total price and counts, a message list, and currency details
 * read from the "_currency" key.
 */
package com.lanrovo.data.data_source.remote.dto

import com.google.gson.annotations.SerializedName

data class DalleTorData(
    @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("queued_count") val queuedCount: Int,
    val messages: List<DalleTorMessage>,
    @SerializedName("_currency") val currency: DalleTorCurrency
)
