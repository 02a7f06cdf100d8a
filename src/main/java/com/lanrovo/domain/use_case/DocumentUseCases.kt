/*
 * Groups the insert and delete use cases, each holding the repository it works on. The documents
 * view model builds both from the same repository.
 */
package com.lanrovo.domain.use_case

import repository.DocumentRepository

class DocumentUseCases(
    val insertDocumentUseCase: InsertDocumentUseCase,
    val deleteDocumentUseCase: DeleteDocumentUseCase
)

class InsertDocumentUseCase(val repository: DocumentRepository)

class DeleteDocumentUseCase(val repository: DocumentRepository)
