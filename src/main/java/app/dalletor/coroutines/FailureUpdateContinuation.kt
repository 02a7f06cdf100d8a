package app.dalletor.coroutines

import com.lanrovo.presentation.ui.fragments.FaxFragment

suspend fun FaxFragment.failureUpdateContinuation() {
    // A missing document is skipped and nothing is written.
    val localTemp = viewModel.getDocumentById(documentId)
    localTemp?.status = "Failed"
    if (localTemp != null) viewModel.updateDocument(localTemp)
}
