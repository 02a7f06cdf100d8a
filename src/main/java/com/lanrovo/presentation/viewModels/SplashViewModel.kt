package com.lanrovo.presentation.viewModels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import store.InAppUpdates

class SplashViewModel {

    /** What the app store answered at the last check. */
    var updateAvailable = false
        private set

    suspend fun checkUpdates() = withContext(Dispatchers.IO) {
        updateAvailable = InAppUpdates.isUpdateAvailable()
    }
}
