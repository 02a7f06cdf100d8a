/*
 * Describes one message record that Gson builds from a remote JSON response, with @SerializedName
 * binding snake_case keys to the Kotlin properties.
 */
package com.lanrovo.data.data_source.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * listId, statusCode and statusText are typed Any, so Gson stores whatever JSON type arrives, with
 * numbers becoming Double; callers must check the runtime type before use.
 */
data class DalleTorMessage(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("subaccount_id")
    val subaccountId: Int,
    @SerializedName("list_id")
    val listId: Any,
    @SerializedName("message_id")
    val messageId: String,
    val to: String,
    val from: String,
    val carrier: String,
    val country: String,
    @SerializedName("custom_string")
    val customString: String,
    val schedule: String,
    @SerializedName("message_pages")
    val messagePages: Int,
    @SerializedName("message_price")
    val messagePrice: String,
    @SerializedName("status_code")
    val statusCode: Any,
    @SerializedName("status_text")
    val statusText: Any,
    @SerializedName("date_added")
    val dateAdded: Int,
    @SerializedName("from_email")
    val fromEmail: String,
    @SerializedName("_file_url")
    val fileUrl: String,
    val status: String
)
