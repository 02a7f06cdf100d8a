package com.lanrovo.domain.use_case

import repository.DocumentRepository

class DocumentUseCases(
    val insertDocumentUseCase: InsertDocumentUseCase,
    val deleteDocumentUseCase: DeleteDocumentUseCase
)

class InsertDocumentUseCase(val repository: DocumentRepository)

/** Holds the store as Any: its caller casts it back to DocumentRepository. */
class DeleteDocumentUseCase(val c: Any)
