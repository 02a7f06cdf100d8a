/*
 * Holds the details of one uploaded file as Gson reads them from the upload response's data
 * object, binding snake_case keys through @SerializedName.
 */
package com.lanrovo.data.data_source.remote.dto

import com.google.gson.annotations.SerializedName

data class UploadFileData(
    @SerializedName("upload_id")
    val uploadId: Int,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("date_added")
    val dateAdded: Int,
    @SerializedName("date_delete")
    val dateDelete: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("_url")
    val url: String,
    val pages: Int
)
