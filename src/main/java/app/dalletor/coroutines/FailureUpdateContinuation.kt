/*
 * Marks the fragment's current document "Failed" and saves it; nothing is saved when no document
 * matches.
 */
package app.dalletor.coroutines

import com.lanrovo.presentation.ui.fragments.FaxFragment

suspend fun FaxFragment.failureUpdateContinuation() {
    val document = viewModel.getDocumentById(documentId)
    document?.status = "Failed"
    if (document != null) viewModel.updateDocument(document)
}
