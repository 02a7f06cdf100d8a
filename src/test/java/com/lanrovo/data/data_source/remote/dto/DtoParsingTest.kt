/*
 * Checks that a default Gson maps the fax API's snake_case JSON onto the DTO classes. The first
 * test parses a send reply whose data holds a nested "_currency" object and a one-element messages
 * array. The second parses an upload reply whose data holds the file's "_url". Each test parses an
 * inline string and asserts a selection of fields, so keys that are present but never asserted,
 * such as list_id or status_code, are only required not to break parsing.
 */
package com.lanrovo.data.data_source.remote.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DtoParsingTest {

    /**
     * No naming policy or adapters are registered, so the JSON-key-to-field mapping has to come
     * from the DTO classes themselves.
     */
    private val gson = Gson()

    @Test
    fun readsFaxSendResponse() {
        val json = """{"http_code":200,"response_code":"SUCCESS","response_msg":"Fax queued.",
            "data":{"total_price":0.35,"total_count":1,"queued_count":1,
            "_currency":{"currency_name_short":"USD","currency_prefix_d":"$","currency_prefix_c":"c","currency_name_long":"US Dollars"},
            "messages":[{"user_id":7,"subaccount_id":8,"list_id":null,"message_id":"M-1","to":"+61261111111",
            "from":"me","carrier":"Telstra","country":"AU","custom_string":"x","schedule":"0","message_pages":2,
            "message_price":"0.35","status_code":null,"status_text":null,"date_added":1700000000,
            "from_email":"a@b.c","_file_url":"http://h/f.pdf","status":"SUCCESS"}]}}"""
        val dto = gson.fromJson(json, DalleTorDto::class.java)
        assertEquals(200, dto.httpCode)
        assertEquals("Fax queued.", dto.responseMsg)
        // A delta of 0.0 requires an exact match, which holds because the JSON text 0.35 and the
        // Kotlin literal 0.35 parse to the same double.
        assertEquals(0.35, dto.data.totalPrice, 0.0)
        assertEquals(1, dto.data.queuedCount)
        assertEquals("USD", dto.data.currency.currencyNameShort)
        val message = dto.data.messages[0]
        assertEquals(7, message.userId)
        assertEquals("M-1", message.messageId)
        assertEquals(2, message.messagePages)
        // message_price arrives as a JSON string, unlike the numeric total_price, so it is
        // compared as the text "0.35".
        assertEquals("0.35", message.messagePrice)
        assertEquals(1700000000, message.dateAdded)
        // The underscore-prefixed key "_file_url" must still fill fileUrl, as "_url" fills url in
        // the upload test.
        assertEquals("http://h/f.pdf", message.fileUrl)
        assertEquals("+61261111111", message.to)
    }

    @Test
    fun readsUploadResponse() {
        val json = """{"http_code":200,"response_code":"SUCCESS","response_msg":"Uploaded.",
            "data":{"upload_id":5,"file_name":"doc.pdf","date_added":1,"date_delete":2,"user_id":7,
            "_url":"http://h/doc.pdf","pages":3}}"""
        val dto = gson.fromJson(json, UploadFileDto::class.java)
        assertEquals("SUCCESS", dto.responseCode)
        assertEquals(5, dto.data.uploadId)
        assertEquals("doc.pdf", dto.data.fileName)
        assertEquals("http://h/doc.pdf", dto.data.url)
        assertEquals(3, dto.data.pages)
    }
}
