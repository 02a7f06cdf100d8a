/*
 * Thin layer between the fragments and the repository. Each suspend call forwards to the
 * repository. The two save calls write send statistics into the preferences held by the
 * repository's local data source. The use cases are built from that same repository.
 */
package com.lanrovo.presentation.viewModels

import com.lanrovo.data.data_source.remote.dto.DalleTorData
import com.lanrovo.data.utils.Resource
import com.lanrovo.domain.models.Document
import com.lanrovo.domain.use_case.DeleteDocumentUseCase
import com.lanrovo.domain.use_case.DocumentUseCases
import com.lanrovo.domain.use_case.InsertDocumentUseCase
import repository.DocumentRepository

class DocumentsViewModel(val repository: DocumentRepository) {

    val useCases = DocumentUseCases(InsertDocumentUseCase(repository), DeleteDocumentUseCase(repository))

    suspend fun getDocuments(): List<Document> = repository.getDocuments()

    suspend fun getDocumentById(id: Int): Document? = repository.getDocumentById(id)

    suspend fun updateDocument(document: Document) = repository.updateDocument(document)

    /**
     * The repository reports a missing document, a failed HTTP step or an I/O failure as
     * Resource.Error instead of throwing.
     */
    suspend fun sendFax(documentId: Int, to: String): Resource<DalleTorData> = repository.sendFax(documentId, to)

    fun saveLastSentTime(time: Long) = repository.localDataSource.preferences.saveLastSentTime(time)

    /**
     * Writes the count as given; the caller works out the new total.
     */
    fun saveSentFaxCount(count: Int) = repository.localDataSource.preferences.saveSentFaxCount(count)
}
