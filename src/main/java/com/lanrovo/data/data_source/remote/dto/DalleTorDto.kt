/*
 * Gson-mapped response envelope pairing a numeric HTTP status, a string response code and message,
 * and the data payload.
 */
package com.lanrovo.data.data_source.remote.dto

import com.google.gson.annotations.SerializedName

data class DalleTorDto(
    @SerializedName("http_code") val httpCode: Int,
    @SerializedName("response_code") val responseCode: String,
    @SerializedName(value = "response_msg") val responseMsg: String,
    val data: DalleTorData
)
