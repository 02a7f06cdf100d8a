package app.dalletor.coroutines

import com.lanrovo.data.data_source.remote.dto.DalleTorData
import com.lanrovo.data.utils.Resource
import com.lanrovo.presentation.ui.fragments.FaxFragment

suspend fun FaxFragment.successUpdateContinuation(send: Resource.Success<DalleTorData>) {
    // Only the first message's recipient is kept; a null or empty list or a null recipient leaves
    // sentTo unchanged.
    val toSend = send.data?.messages?.firstOrNull()?.to
    val localTemp = viewModel.getDocumentById(documentId)

    if (toSend != null) localTemp?.sentTo = toSend
    localTemp?.status = "Success"
    if (localTemp != null) viewModel.updateDocument(localTemp)
}
