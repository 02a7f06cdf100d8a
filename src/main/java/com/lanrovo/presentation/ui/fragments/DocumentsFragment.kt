/*
 * Lists stored documents, newest first, and lets the user add, fax or delete them. Add opens the
 * system content picker. A picked image is copied into app storage and re-encoded on the IO
 * dispatcher, then inserted through the view model, and the list is reloaded. Tapping a row
 * replaces this screen with the fax screen for that document's id and puts the change on the back
 * stack. A long press deletes the document and reloads. All work runs in a main-thread scope that
 * is cancelled in onDestroy.
 */
package com.lanrovo.presentation.ui.fragments

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.lanrovo.MyApplication
import com.lanrovo.domain.models.Document
import com.lanrovo.domain.models.InvalidDocumentException
import com.lanrovo.presentation.viewModels.DocumentsViewModel
import com.raltatec.documentscanner.model.ScannerResults
import com.raltatec.documentscanner.ui.DocumentScanner
import documents.deleteDocumentCoroutine
import documents.insertDocumentCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scanner.action.Action
import java.io.File
import java.util.Date

/** The stored documents: Add imports an image, a tap opens the fax screen, a long press deletes. */
class DocumentsFragment : Fragment() {

    /**
     * Built on first use from the application's shared repository, so MyApplication.instance must
     * already be set.
     */
    val viewModel by lazy { DocumentsViewModel(MyApplication.instance.repository) }
    /**
     * The main dispatcher makes the code after each suspension, such as adapter updates, run on
     * the main thread.
     */
    private val scope = MainScope()
    /**
     * Assigned in onCreateView. The click listeners and refresh read it, so they need the view to
     * have been created.
     */
    private lateinit var adapter: ArrayAdapter<Row>

    // The system picker stands in for the camera scanner.
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        scope.launch {
            // A null uri means the picker was dismissed, which selects the cancelled action and
            // adds nothing.
            val action = if (uri == null) Action.DocumentCancelled.INSTANCE else Action.DocumentCaptured.INSTANCE
            if (action.name == Action.DocumentCaptured.INSTANCE.name) {
                // The file copy and bitmap encoding run on the IO dispatcher. The uri is non-null
                // here, because a null uri picks the cancelled action.
                val results = withContext(Dispatchers.IO) { scan(uri!!, DocumentScanner.Configuration()) }
                // When the image could not be decoded, there is no transformed file and the stored
                // path becomes an empty string.
                add(Document(results.transformedImageFile?.path ?: "", System.currentTimeMillis()))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        val list = ListView(requireContext()).apply {
            adapter = this@DocumentsFragment.adapter
            // Each row carries its Document. Rows come from the database, where every document has
            // an id for the fax screen.
            setOnItemClickListener { _, _, position, _ -> openFax(this@DocumentsFragment.adapter.getItem(position)!!.document) }
            setOnItemLongClickListener { _, _, position, _ ->
                delete(this@DocumentsFragment.adapter.getItem(position)!!.document)
                // Returning true consumes the long press, so no click is delivered after it.
                true
            }
        }
        val addButton = Button(requireContext()).apply {
            text = "Add"
            // Restricts the picker to content of any image MIME type.
            setOnClickListener { pickImage.launch("image/*") }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(addButton)
            addView(list)
        }
    }

    /**
     * Loads the list only once the view exists, because refresh fills the adapter created in
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = refresh()

    /** Copies the picked image in as the original, and re-encodes it as the configuration asks. */
    private fun scan(uri: Uri, configuration: DocumentScanner.Configuration): ScannerResults {
        // One timestamp names both files so the original and its re-encoded copy pair up, for
        // example original_1700 and document_1700.jpeg.
        val stamp = System.currentTimeMillis()
        val original = File(requireContext().filesDir, "original_$stamp")
        // Copies the picked content byte for byte into app-private storage. A null stream from the
        // resolver fails here with a NullPointerException.
        requireContext().contentResolver.openInputStream(uri)!!.use { input -> original.outputStream().use { input.copyTo(it) } }
        // Content that BitmapFactory cannot decode returns results holding only the original file,
        // with no transformed file.
        val bitmap = BitmapFactory.decodeFile(original.path) ?: return ScannerResults(originalImageFile = original)
        // The extension is the compress format's name in lower case; a JPEG format gives a .jpeg
        // file.
        val transformed = File(requireContext().filesDir, "document_$stamp.${configuration.imageType.name.lowercase()}")
        // Re-encodes the image in the configured format at the configured quality, which compress
        // takes on a 0 to 100 scale.
        transformed.outputStream().use { bitmap.compress(configuration.imageType, configuration.imageQuality, it) }
        return ScannerResults(originalImageFile = original, transformedImageFile = transformed)
    }

    private fun add(document: Document) = scope.launch {
        try {
            // Only InvalidDocumentException is caught and shown as a toast. The list is refreshed
            // only after the insert succeeds.
            viewModel.insertDocumentCoroutine(document)
            refresh()
        } catch (e: InvalidDocumentException) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun delete(document: Document) = scope.launch {
        // The delete completes before the reload, so the removed row no longer shows.
        viewModel.deleteDocumentCoroutine(document)
        refresh()
    }

    private fun openFax(document: Document) {
        // The id is non-null for rows read from the database. Because the change is on the back
        // stack, Back returns to this list.
        parentFragmentManager.beginTransaction()
            .replace(android.R.id.content, FaxFragment.newInstance(document.id!!))
            .addToBackStack(null)
            .commit()
    }

    private fun refresh() {
        scope.launch {
            // The query runs on the IO dispatcher inside the repository. The adapter is cleared
            // and refilled after it returns, back on the main thread.
            val documents = viewModel.getDocuments()
            adapter.clear()
            adapter.addAll(documents.map(::Row))
        }
    }

    override fun onDestroy() {
        // Cancels pending inserts, deletes and refreshes, so none of them touches the fragment
        // after it is gone.
        scope.cancel()
        super.onDestroy()
    }

    /** One list row: when the document was added, and how its last fax went. */
    class Row(val document: Document) {
        /**
         * Joins the date, status and recipient with two spaces and drops empty parts, so a
         * document never sent shows only its date.
         */
        override fun toString() = listOf(Date(document.time).toString(), document.status, document.sentTo)
            .filter { it.isNotEmpty() }.joinToString("  ")
    }
}
