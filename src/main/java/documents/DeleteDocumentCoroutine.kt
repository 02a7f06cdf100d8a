package documents

import com.lanrovo.domain.models.Document
import com.lanrovo.presentation.viewModels.DocumentsViewModel
import repository.DocumentRepository

/**
 * Cast throws ClassCastException unless the use case holds a DocumentRepository.
 */
suspend fun DocumentsViewModel.deleteDocumentCoroutine(document: Document) {
    (useCases.deleteDocumentUseCase.c as DocumentRepository).deleteDocument(document)
}
