/*
 * Deletes a document by calling the delete use case's repository directly, without validation.
 */
package documents

import com.lanrovo.domain.models.Document
import com.lanrovo.presentation.viewModels.DocumentsViewModel

suspend fun DocumentsViewModel.deleteDocumentCoroutine(document: Document) {
    useCases.deleteDocumentUseCase.repository.deleteDocument(document)
}
