/*
 * Sends one stored document, picked by the id in the fragment arguments, to the number the user
 * typed. A click shows a progress dialog the user cannot dismiss and calls the view model's
 * sendFax on the IO dispatcher. On success it runs the success-update and view-setup
 * continuations. Otherwise it runs the failure continuation, then on the main thread dismisses the
 * dialog and passes the error message to j. The binding lives from onCreateView to onDestroyView,
 * and the scope lives until onDestroy.
 */
package com.lanrovo.presentation.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.dalletor.coroutines.failureUpdateContinuation
import app.dalletor.coroutines.setupViewsContinuation
import app.dalletor.coroutines.successUpdateContinuation
import com.facebook.shimmer.j
import com.lanrovo.MyApplication
import com.lanrovo.data.utils.Resource
import com.lanrovo.databinding.FragmentFaxBinding
import com.lanrovo.presentation.viewModels.DocumentsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Sends one stored document as a fax to the number typed in. */
class FaxFragment : Fragment() {

    val viewModel by lazy { DocumentsViewModel(MyApplication.instance.repository) }
    /**
     * Throws if the fragment was created without arguments; newInstance always supplies them.
     */
    val documentId: Int get() = requireArguments().getInt(DOCUMENT_ID)
    val loadingDialog by lazy {
        Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            // Back presses and taps outside the dialog do not close it.
            setCancelable(false)
        }
    }
    /**
     * Null outside the view's lifetime, so the view is not kept alive after onDestroyView.
     */
    var binding: FragmentFaxBinding? = null
    private val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = FragmentFaxBinding(requireContext())
        binding = views
        // The number is read at click time, so whatever is in the field then is what gets sent.
        views.sendButton.setOnClickListener { send(views.faxNumber.text.toString()) }
        return views.root
    }

    private fun send(to: String) {
        loadingDialog.show()
        // The network call runs on the IO dispatcher; UI work in the failure branch switches back
        // to Main.
        scope.launch(Dispatchers.IO) {
            when (val result = viewModel.sendFax(documentId, to)) {
                is Resource.Success -> {
                    successUpdateContinuation(result)
                    setupViewsContinuation()
                }
                else -> {
                    failureUpdateContinuation()
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                        // An absent message is shown as an empty string. binding!! throws if the
                        // view was destroyed while the send was still running.
                        j(binding!!.root, result.message ?: "", null, 14)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val DOCUMENT_ID = "documentId"

        /**
         * Keeping the id in the arguments bundle lets it survive recreation of the fragment, which
         * a constructor parameter would not.
         */
        fun newInstance(documentId: Int) = FaxFragment().apply { arguments = Bundle().apply { putInt(DOCUMENT_ID, documentId) } }
    }
}
