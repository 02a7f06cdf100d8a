/*
 * Hosts the app's screens as fragments in the content area, starting with the splash screen.
 */
package com.lanrovo.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanrovo.presentation.ui.fragments.SplashFragment

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start. After recreation the fragment manager restores whichever screen
        // was shown, and replacing it here would send the user back to the splash.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SplashFragment()).commit()
        }
    }
}
