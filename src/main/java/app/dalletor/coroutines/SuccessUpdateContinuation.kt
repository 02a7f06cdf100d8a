package app.dalletor.coroutines

import com.lanrovo.data.data_source.remote.dto.DalleTorData
import com.lanrovo.data.utils.Resource
import com.lanrovo.presentation.ui.fragments.FaxFragment

suspend fun FaxFragment.successUpdateContinuation(send: Resource.Success<DalleTorData>) {
    // Only the first message's recipient is kept; a null or empty list or a null recipient leaves
    // sentTo unchanged.
    val recipient = send.data?.messages?.firstOrNull()?.to
    val document = viewModel.getDocumentById(documentId)

    if (recipient != null) document?.sentTo = recipient
    document?.status = "Success"
    if (document != null) viewModel.updateDocument(document)
}
