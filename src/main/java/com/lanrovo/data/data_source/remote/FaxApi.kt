/*
 * Talks to the fax HTTP API in two steps. uploadFile posts a file's bytes as Base64 inside JSON
 * and returns the upload envelope. sendFax then posts the uploaded file's URL together with a
 * message for one recipient. Both go through post, which reads the base URL from preferences on
 * each call and parses success and error bodies into the same result type.
 */
package com.lanrovo.data.data_source.remote

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanrovo.data.data_source.local.AppPreferences
import com.lanrovo.data.data_source.remote.dto.DalleTorDto
import com.lanrovo.data.data_source.remote.dto.UploadFileDto
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** The remote fax API over HTTP: uploads a file, then sends it as a fax. The base URL is a setting. */
class FaxApi(private val preferences: AppPreferences) {

    private val gson = Gson()

    fun uploadFile(file: File): UploadFileDto {
        // The whole file is read into memory and encoded with the standard Base64 alphabet with
        // padding, so a large image costs about a third more than its size in the request.
        val body = JsonObject().apply { addProperty("content", Base64.getEncoder().encodeToString(file.readBytes())) }
        // The relative path is appended directly to the base URL, which is why the base URL must
        // end in '/'.
        return post("uploads?convert=fax", body, UploadFileDto::class.java)
    }

    fun sendFax(fileUrl: String, to: String): DalleTorDto {
        // One message with a fixed source and the recipient number; the messages array holds just
        // this one.
        val message = JsonObject().apply {
            addProperty("source", "android")
            addProperty("to", to)
        }
        val body = JsonObject().apply {
            addProperty("file_url", fileUrl)
            add("messages", JsonArray().apply { add(message) })
        }
        return post("fax/send", body, DalleTorDto::class.java)
    }

    /** Posts [body] as JSON; an error status's body is read as the same envelope. */
    private fun <T> post(path: String, body: JsonObject, type: Class<T>): T {
        // The base URL is read fresh for each request, so a new setting applies to the next call
        // without rebuilding the API.
        val connection = URL(preferences.apiBaseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            // Statuses of 400 and above are read from the error stream, so an error reply still
            // parses into the same type and callers check its code fields. A body that is not
            // valid JSON makes Gson throw instead.
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            return stream.reader().use { gson.fromJson(it, type) }
        } finally {
            // Runs even when writing the body or parsing the reply throws.
            connection.disconnect()
        }
    }
}
