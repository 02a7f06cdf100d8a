package repository

import android.content.ContentValues
import android.database.Cursor
import com.lanrovo.data.data_source.local.LocalDataSource
import com.lanrovo.data.data_source.remote.FaxApi
import com.lanrovo.data.data_source.remote.dto.DalleTorData
import com.lanrovo.data.utils.Resource
import com.lanrovo.domain.models.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/** The documents in SQLite, and the fax sends through the remote API. */
class DocumentRepository(val localDataSource: LocalDataSource, private val api: FaxApi) {

    /**
     * Fetched on each use; the helper opens the database, or creates it, on first access.
     */
    private val db get() = localDataSource.db.writableDatabase

    suspend fun insertDocument(document: Document) = withContext(Dispatchers.IO) {
        // toValues leaves out the id, so the database assigns a new one. The passed Document keeps
        // its null id, and the new row id is not returned.
        db.insert("documents", null, document.toValues())
        Unit
    }

    suspend fun deleteDocument(document: Document) = withContext(Dispatchers.IO) {
        // Matches on id. A null id becomes the text "null", which matches no integer id, so
        // nothing is deleted.
        db.delete("documents", "id = ?", arrayOf(document.id.toString()))
        Unit
    }

    suspend fun updateDocument(document: Document) = withContext(Dispatchers.IO) {
        // Rewrites the image path, time, status and recipient of the row with this id; the id
        // itself is never changed.
        db.update("documents", document.toValues(), "id = ?", arrayOf(document.id.toString()))
        Unit
    }

    suspend fun getDocumentById(id: Int): Document? = withContext(Dispatchers.IO) {
        db.query("documents", null, "id = ?", arrayOf(id.toString()), null, null, null).use {
            if (it.moveToFirst()) it.toDocument() else null
        }
    }

    suspend fun getDocuments(): List<Document> = withContext(Dispatchers.IO) {
        // Newest first; among equal times, the higher id comes first.
        db.query("documents", null, null, null, null, null, "time DESC, id DESC").use {
            // Builds documents until moveToNext fails, so an empty table gives an empty list.
            generateSequence { if (it.moveToNext()) it.toDocument() else null }.toList()
        }
    }

    /** Uploads the document's image, then sends it as a fax to [to]. */
    suspend fun sendFax(documentId: Int, to: String): Resource<DalleTorData> = withContext(Dispatchers.IO) {
        // A missing id returns an error without any network call.
        val document = getDocumentById(documentId) ?: return@withContext Resource.Error("No such document")
        try {
            val upload = api.uploadFile(File(document.imagePath))
            // Any upload status other than 200 stops before the send, with the message from the
            // upload envelope.
            if (upload.httpCode != 200) return@withContext Resource.Error(upload.responseMsg)
            val sent = api.sendFax(upload.data.url, to)
            // Success needs both an HTTP code of 200 and a response code of SUCCESS in the body,
            // for example a 200 with any other code is an Error.
            if (sent.httpCode == 200 && sent.responseCode == "SUCCESS") Resource.Success(sent.data)
            else Resource.Error(sent.responseMsg)
        } catch (e: IOException) {
            // A missing image file lands here too, because FileNotFoundException is an
            // IOException. Gson's parse exceptions are runtime exceptions and propagate.
            Resource.Error(e.message ?: e.toString())
        }
    }

    /**
     * The id is left out, so an insert gets a new id and an update keeps the row's id.
     */
    private fun Document.toValues() = ContentValues().apply {
        put("image_path", imagePath)
        put("time", time)
        put("status", status)
        put("sent_to", sentTo)
    }

    /**
     * Columns are looked up by name, so their order in the query does not matter; a missing column
     * throws.
     */
    private fun Cursor.toDocument() = Document(
        imagePath = getString(getColumnIndexOrThrow("image_path")),
        time = getLong(getColumnIndexOrThrow("time")),
        status = getString(getColumnIndexOrThrow("status")),
        sentTo = getString(getColumnIndexOrThrow("sent_to")),
        id = getInt(getColumnIndexOrThrow("id"))
    )
}
