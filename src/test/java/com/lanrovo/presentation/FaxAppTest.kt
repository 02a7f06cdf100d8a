/*
 * End-to-end Robolectric tests that drive MainActivity against a local FaxApiServer and check the
 * repository, toasts and shared preferences afterwards. Before each launch, the stored API base
 * URL is pointed at this test's server. waitUntil pumps the main looper while background threads
 * and the server do their work. The helpers build on one another: openDocuments waits for a filled
 * list, addImage feeds a PNG back through the content picker, and sendTo opens the fax screen for
 * that document and submits a number. The After step stops the server and clears the simulated
 * update flag so the next test starts from a plain state.
 */
package com.lanrovo.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.os.Bundle
import android.view.View
import app.dalletor.coroutines.successUpdateContinuation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanrovo.MyApplication
import com.lanrovo.R
import com.lanrovo.data.data_source.remote.dto.DalleTorCurrency
import com.lanrovo.data.data_source.remote.dto.DalleTorData
import com.lanrovo.data.utils.Resource
import com.lanrovo.domain.models.Document
import com.lanrovo.domain.models.InvalidDocumentException
import com.lanrovo.presentation.ui.fragments.DocumentsFragment
import com.lanrovo.presentation.ui.fragments.FaxFragment
import com.lanrovo.presentation.ui.fragments.SplashFragment
import documents.insertDocumentCoroutine
import faxapi.FaxApiServer
import helper.HappyMomentHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import store.InAppUpdates
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FaxAppTest {

    /**
     * JUnit builds a fresh test instance per test, so each test gets its own running server, whose
     * URL is known by the time launch() stores it.
     */
    private val server = FaxApiServer().start()
    private lateinit var activity: MainActivity

    /**
     * These are getters, so each access reads the application instance of the current Robolectric
     * run.
     */
    private val app get() = MyApplication.instance
    private val repository get() = app.repository

    @Before
    fun launch() {
        // This is written before the activity is built, so anything the app sends from launch
        // onwards reaches this server.
        repository.localDataSource.preferences.apiBaseUrl = server.baseUrl()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        InAppUpdates.setUpdateAvailable(false)
    }

    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(android.R.id.content)

    /** Runs the main looper until [done] holds, while the IO threads and the server work. */
    private fun waitUntil(done: () -> Boolean) {
        // The ten-second cap makes a condition that never holds fail with "timed out" instead of
        // hanging the run.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // idle() runs the main-thread work posted so far, and the short sleep gives worker
            // threads and the server time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun documents() = runBlocking { repository.getDocuments() }

    /**
     * This relies on the documents screen's root being a ViewGroup whose second child is the
     * ListView; addImage uses the first child as the add button.
     */
    private fun documentList() = shown()!!.requireView().let { root ->
        ((root as android.view.ViewGroup).getChildAt(1) as ListView)
    }

    private fun openDocuments(): DocumentsFragment {
        // A non-null adapter means the list is wired to data, not merely that the fragment is
        // attached.
        waitUntil { shown() is DocumentsFragment && documentList().adapter != null }
        return shown() as DocumentsFragment
    }

    private fun addImage(): Document {
        openDocuments()
        val image = File(app.cacheDir, "page.png")
        // A 40x60 bitmap is saved as a PNG at quality 100 and serves as the file the simulated
        // picker returns.
        image.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ((shown()!!.requireView() as android.view.ViewGroup).getChildAt(0) as Button).performClick()
        // The add button must have launched a GET_CONTENT picker for a result, and receiveResult
        // answers it as though the user chose the saved image.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // single() also fails if more than one document was stored.
        waitUntil { documentList().count == 1 }
        return documents().single()
    }

    private fun sendTo(number: String) {
        addImage()
        val list = documentList()
        list.performItemClick(list.getChildAt(0), 0, 0)
        waitUntil { shown() is FaxFragment }
        val fax = shown() as FaxFragment
        fax.binding!!.faxNumber.setText(number)
        fax.binding!!.sendButton.performClick()
        // The loading dialog must be up right after the click; the wait then ends when it closes,
        // whether the send succeeded or failed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { !fax.loadingDialog.isShowing }
    }

    @Test
    fun launchChecksForUpdateThenOpensDocuments() {
        // The flag is set before the activity is built, so the splash screen's check sees an
        // update.
        InAppUpdates.setUpdateAvailable(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val shownInTurn = mutableListOf<Fragment>()
        // The listener is registered before setup, so every fragment whose view gets created is
        // recorded in order. Passing false limits it to this manager's fragments, not nested ones.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                shownInTurn += f
            }
        }, false)
        activity = controller.setup().get()
        openDocuments()
        val splash = shownInTurn[0] as SplashFragment
        assertTrue(splash.viewModel.updateAvailable)
        assertTrue(shownInTurn[1] is DocumentsFragment)
    }

    @Test
    fun addingAnImageStoresADocumentAndLongPressDeletesIt() {
        val document = addImage()
        assertTrue(File(document.imagePath).isFile)
        val list = documentList()
        // The long-click listener is called directly for row 0 rather than through a simulated
        // gesture.
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0)
        waitUntil { list.count == 0 }
        assertTrue(documents().isEmpty())
    }

    @Test
    fun insertRefusesEmptyPathAndNegativeTimeButTakesZero() {
        val viewModel = openDocuments().viewModel
        // runCatching captures what runBlocking rethrows, and the cast fails the test if the error
        // is not an InvalidDocumentException.
        val empty = runCatching { runBlocking { viewModel.insertDocumentCoroutine(Document("", 1L)) } }.exceptionOrNull()
        assertEquals(app.getString(R.string.image_path_exist_error), (empty as InvalidDocumentException).message)
        val negative = runCatching { runBlocking { viewModel.insertDocumentCoroutine(Document("/a.png", -1L)) } }.exceptionOrNull()
        assertEquals(app.getString(R.string.invalid_time_error), (negative as InvalidDocumentException).message)
        assertTrue(documents().isEmpty())
        // A time of 0 is accepted while -1 is refused, so only negative times are rejected.
        runBlocking { viewModel.insertDocumentCoroutine(Document("/a.png", 0L)) }
        assertEquals(0L, documents().single().time)
    }

    @Test
    fun sendingAFaxMarksTheDocumentAndCountsIt() {
        // The call count is captured before sending, so the wait below checks for exactly one more
        // call.
        val happyMoments = HappyMomentHelper.getInstance().calls
        sendTo("+61261111111")
        val document = documents().single()
        assertEquals("Success", document.status)
        assertEquals("+61261111111", document.sentTo)
        assertEquals(app.getString(R.string.fax_sent), ShadowToast.getTextOfLatestToast())
        val preferences = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        assertEquals(1, preferences.getInt("sent_fax_count", 0))
        assertTrue(preferences.getLong("last_sent_time", 0) > 0)
        // This is waited for rather than asserted at once because the call may come after the
        // loading dialog has closed.
        waitUntil { HappyMomentHelper.getInstance().calls == happyMoments + 1 }
    }

    @Test
    fun aSuccessWithNoMessagesStillMarksTheDocumentSent() {
        sendTo("not-a-number")
        // All totals are zero and the messages list is empty, which is the edge case the
        // continuation has to handle.
        val noMessages = DalleTorData(0.0, 0, 0, emptyList(), DalleTorCurrency("USD", "$", "¢", "US Dollars"))
        // The continuation is called on the document the server had just refused, so the status
        // change below comes from this success alone.
        runBlocking { (shown() as FaxFragment).successUpdateContinuation(Resource.Success(noMessages)) }
        assertEquals("Success", documents().single().status)
    }

    @Test
    fun aRefusedNumberOrNoServerMarksTheDocumentFailed() {
        sendTo("not-a-number")
        assertEquals("Failed", documents().single().status)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not a fax number"))

        // With the server gone, the send fails at the connection, which must also leave the
        // document Failed and never write the sent_fax_count key.
        server.stop()
        (shown() as FaxFragment).binding!!.sendButton.performClick()
        waitUntil { !(shown() as FaxFragment).loadingDialog.isShowing }
        assertEquals("Failed", documents().single().status)
        assertFalse(app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).contains("sent_fax_count"))
    }
}
