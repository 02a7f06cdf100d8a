/*
 * Records a sent fax by storing the send time and an incremented count, then on the main thread
 * dismisses the loading dialog, shows the fax-sent string and, for the first fax only, calls
 * onHappyMoment.
 */
package app.dalletor.coroutines

import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.j
import com.lanrovo.R
import com.lanrovo.presentation.ui.fragments.FaxFragment
import helper.HappyMomentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun FaxFragment.setupViewsContinuation() {
    // A missing stored count is read as zero, so the first send saves 1.
    val sentCount = viewModel.repository.localDataSource.preferences.sentFaxCount().first() ?: 0
    viewModel.apply {
        saveLastSentTime(System.currentTimeMillis())
        saveSentFaxCount(sentCount + 1)
    }
    withContext(Dispatchers.Main) {
        loadingDialog.dismiss()
        j(binding!!.root, getString(R.string.fax_sent), null, 14)
        // The very first sent fax triggers the happy-moment prompt
        if (sentCount == 0) {
            val activity = requireActivity() as AppCompatActivity
            Logger.log("onHappyMoment: Activity=%s", activity.javaClass.simpleName)
            HappyMomentHelper.getInstance().onHappyMoment(activity, -1, 500, null)
        }
    }
}
