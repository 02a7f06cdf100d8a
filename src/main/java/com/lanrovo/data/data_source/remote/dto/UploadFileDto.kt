/*
 * Wraps an upload response: HTTP and response codes, a message, and the file details nested under
 * the data key.
 */
package com.lanrovo.data.data_source.remote.dto

import com.google.gson.annotations.SerializedName

data class UploadFileDto(
    @SerializedName("http_code")
    val httpCode: Int,
    @SerializedName("response_code")
    val responseCode: String,
    @SerializedName("response_msg")
    val responseMsg: String,
    val data: UploadFileData
)
