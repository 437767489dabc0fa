/*
 * Loads report categories from the repository's API when the view model is created, keeps a
 * title-to-id map and publishes the titles as live data. `submitReport` turns a chosen title back
 * into its id, reads the attached file as Base64 and sends the report, then publishes the returned
 * result string. Any failure in either network call only sets the shared error flag. Submitting
 * needs the categories to have loaded first, since the id lookup depends on the map filled in
 * `init`.
 */
package app.reporter

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.MobileReporterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Base64
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReport

@HiltViewModel
class MobileReporterViewModel @Inject constructor(
    private val application: Application,
    val mobileReporterRepository: MobileReporterRepository
) : AndroidViewModel(application) {

    /**
     * Filled only by the category load in `init`; if two categories share a title, the later id
     * replaces the earlier one.
     */
    private val categoryIds: HashMap<String, String> = HashMap()

    private val categoriesData = MutableLiveData<List<String>>()
    var categories: LiveData<List<String>> = categoriesData

    private val resultData = MutableLiveData<String>()
    var result: LiveData<String> = resultData

    private val errorData = MutableLiveData(false)
    val error: LiveData<Boolean> = errorData

    init {
        viewModelScope.launch {
            try {
                val res = mobileReporterRepository.api.getMobileReporterCategories()

                val list = ArrayList<String>()
                res.forEach {
                    val id = it.id
                    val title = it.title
                    // Entries missing an id or a title are dropped, so they can be neither shown
                    // nor submitted.
                    if (id != null && title != null) {
                        categoryIds[title] = id
                        list.add(title)
                    }
                }

                categoriesData.value = list
            } catch (e: Exception) {
                // Network, HTTP and parse errors leave categories unset.
                errorData.value = true
            }
        }
    }

    /**
     * Reads the whole content into memory and encodes it, so 3 bytes become 4 Base64 characters;
     * returns null when the resolver gives no stream or reading throws.
     */
    fun encodeFileToBase64(uri: Uri): String? {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val inputStream = application.contentResolver.openInputStream(uri) ?: return null
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // use closes the stream also when a read fails.
            inputStream.use {
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
            }
            val bytes = byteArrayOutputStream.toByteArray()
            return Base64.getEncoder().encodeToString(bytes)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun submitReport(
        category: String,
        name: String,
        email: String,
        message: String,
        fileUri: Uri,
        fileType: String
    ) {
        // The category must be one of the published titles, otherwise `!!` throws before any
        // network call.
        val catId = categoryIds[category]!!
        val firebaseToken = ""

        // An unreadable file ends the call without sending anything or touching the error flag.
        val file = encodeFileToBase64(fileUri) ?: return

        viewModelScope.launch {
            try {
                val res = mobileReporterRepository.api.sendMobileReport(
                    MobileReport(
                        firebaseToken,
                        "MobileReporter",
                        name,
                        email,
                        message,
                        catId,
                        file,
                        fileType
                    )
                )
                resultData.value = res.result
            } catch (e: Exception) {
                errorData.value = true
            }
        }
    }
}
