/*
 * Runs the splash view model's update check as a suspending call.
 */
package app.dalletor.coroutines

import com.lanrovo.presentation.ui.fragments.SplashFragment

suspend fun SplashFragment.updateFlowContinuation() {
    viewModel.checkUpdates()
}
