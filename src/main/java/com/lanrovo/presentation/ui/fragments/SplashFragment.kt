/*
 * First screen. It shows a waiting text, runs the update flow continuation in a main-thread scope,
 * and only after that returns replaces itself with the document list. Cancelling the scope in
 * onDestroy stops both the flow and the navigation if the fragment goes away first.
 */
package com.lanrovo.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dalletor.coroutines.updateFlowContinuation
import com.lanrovo.presentation.viewModels.SplashViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The first screen: checks for an app update, then opens the document list. */
class SplashFragment : Fragment() {

    val viewModel = SplashViewModel()
    private val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = "Checking for updates…" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scope.launch {
            // Suspends until the update flow finishes, so the list opens only afterwards.
            updateFlowContinuation()
            // Not added to the back stack, so Back from the document list does not return to this
            // screen.
            parentFragmentManager.beginTransaction().replace(android.R.id.content, DocumentsFragment()).commit()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
