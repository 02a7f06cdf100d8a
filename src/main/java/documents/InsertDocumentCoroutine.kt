/*
 * Validates a document before it is stored, throwing InvalidDocumentException with a localized
 * message for an empty image path or a negative time, then passes it to the insert use case's
 * repository.
 */
package documents

import com.lanrovo.MyApplication
import com.lanrovo.R
import com.lanrovo.domain.models.Document
import com.lanrovo.domain.models.InvalidDocumentException
import com.lanrovo.presentation.viewModels.DocumentsViewModel

suspend fun DocumentsViewModel.insertDocumentCoroutine(document: Document) {
    val insertDocumentUseCase = useCases.insertDocumentUseCase
    with(document){
        imagePath.apply {
            if(isEmpty()){
                throw InvalidDocumentException(MyApplication.getString(R.string.image_path_exist_error))
            }
        }

        time.apply {
              // Zero is accepted; only negative values such as -1 fail.
              if(this<0L){
                throw InvalidDocumentException(MyApplication.getString(R.string.invalid_time_error))
              }
        }

        insertDocumentUseCase.repository.insertDocument(this)
    }
}
