/*
 * Lets the user attach one photo or video, by camera or picker, fill in category, description,
 * email and phone, and send it as a report through MobileReporterViewModel. Each of the four
 * buttons starts an activity-result launcher, and the matching callback stores selectedUri and
 * selectedType and shows a thumbnail in imagePreview. Before a camera capture, createMediaUri
 * makes a FileProvider URI for the output file, which is kept in captureUri. The submit button is
 * enabled once the view model's categories arrive, and submitForm validates the fields before
 * calling submitReport. Each result message from the view model is shown as a toast, and the
 * fragment then navigates back.
 */
package app.reporter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.content.Intent
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import app.binding.MobileReporterBinding
import app.network.DeviceUtils

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterFragmentBase

@AndroidEntryPoint
class MobileReporterFragment : MobileReporterFragmentBase() {

    private val viewModel: MobileReporterViewModel by viewModels()

    /**
     * The chosen media and its kind, TYPE_IMAGE or TYPE_MOVIE. Every callback that sets a non-null
     * selectedUri also sets selectedType, which lets submitForm use !! on both.
     */
    private var selectedUri: Uri? = null
    private var selectedType: String? = null
    // The camera's output file; it becomes the selection only when the capture succeeds.
    private var captureUri: Uri? = null
    /**
     * Holds views only between onCreateView and onDestroyView; requireBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: MobileReporterBinding? = null

    companion object {
        const val ARG_SELECTED_CATEGORY = "FragmentMobileReporter.selected_category"

        /**
         * A null category is stored as is, and onCategoriesLoaded then finds no match for it.
         */
        fun newInstance(selectedCategory: String? = null): MobileReporterFragment {
            return MobileReporterFragment().apply {
                arguments = bundleOf(ARG_SELECTED_CATEGORY to selectedCategory)
            }
        }
    }

    private fun requireBinding(): MobileReporterBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "mobilereporter"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = MobileReporterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // Cleared so the fragment keeps no views once its view is destroyed while the fragment
        // instance itself lives on.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().buttonTakePhoto.setOnClickListener(::launchImageCaptureClick)
        requireBinding().buttonPickPhoto.setOnClickListener(::launchImagePickerClick)
        requireBinding().buttonRecordVideo.setOnClickListener(::launchVideoCaptureClick)
        requireBinding().buttonPickVideo.setOnClickListener(::launchVideoPickerClick)
        // The lambda receives the clicked button as it, and that button, not the fragment root, is
        // what submitForm disables.
        requireBinding().buttonSubmit.setOnClickListener { submitFormClick(view, it) }
        viewModel.categories.observe(viewLifecycleOwner, ::onCategoriesLoaded)
        viewModel.result.observe(viewLifecycleOwner, ::showMessageAndBack)
        this.showKeyboard()
    }

    private fun onImagePicked(uri: Uri?) {
        // The picker returns null when the user closes it without choosing.
        uri ?: return
        // If the fragment is detached, context is null and nothing changes, not even the
        // selection.
        context?.contentResolver?.apply {
            // Keeps read access to the picked content after the picker's temporary grant ends.
            takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            selectedUri = uri
            selectedType = TYPE_IMAGE

            val source: ImageDecoder.Source = ImageDecoder.createSource(this, uri)

            // Both sides are forced to 200 pixels whatever the aspect ratio, so a 4000 by 3000
            // photo becomes a 200 by 200 preview.
            val bitmap: Bitmap = ImageDecoder.decodeBitmap(source)
                .let {
                    Bitmap.createScaledBitmap(it, 200, 200, true)
                }
            requireBinding().imagePreview.setImageBitmap(bitmap)
        }
    }

    private fun onVideoPicked(uri: Uri?) {
        uri ?: return
        context?.contentResolver?.apply {
            takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Unlike onImagePicked, the selection here is stored even when context is null.
        selectedUri = uri
        selectedType = TYPE_MOVIE
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(context, uri)
        // With no argument, frameAtTime picks a representative frame; a null result just clears
        // the preview.
        val bitmap = mmr.frameAtTime
        // Released right after the single frame is read, since the retriever holds native
        // resources.
        mmr.release()
        requireBinding().imagePreview.setImageBitmap(bitmap)
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, before it reaches CREATED, as registerForActivityResult requires.
     */
    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ::onImagePicked)

    private val pickVideoLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ::onVideoPicked)

    private fun launchImageCapture() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Stored in the field, not a local, because handleImageResult reads it back through
            // resolveUri when the camera returns no data.
            captureUri = createMediaUri(MEDIA_TYPE_IMAGE)
            // The throw sends a missing output file down the same error path as a failed launch,
            // such as having no camera app to handle the intent.
            if (captureUri == null) throw(Exception("Could not create output file"))
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
            captureImageLauncher.launch(intent)
        } catch (e: Exception) {
            DeviceUtils.showGeneralError(context)
        }
    }

    private fun launchVideoCapture() {
        try {
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            captureUri = createMediaUri(MEDIA_TYPE_VIDEO)
            if (captureUri == null) throw(Exception("Could not create output file"))
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            captureVideoLauncher.launch(intent)
        } catch (e: Exception) {
            DeviceUtils.showGeneralError(context)
        }
    }

    private fun handleImageResult(result: ActivityResult) {
        // A cancelled capture leaves any earlier selection untouched.
        if (result.resultCode != Activity.RESULT_OK) return
        // If neither the returned data nor captureUri gives a URI, an earlier selection is cleared
        // here, and submit then asks for media.
        selectedUri = result.resolveUri()
        if (selectedUri == null) return
        selectedType = TYPE_IMAGE
        try {
            @Suppress("DEPRECATION")
            val bitmap =
                MediaStore.Images.Media.getBitmap(requireContext().contentResolver, selectedUri)
            val scaled = Bitmap.createScaledBitmap(bitmap, 200, 200, true)
            requireBinding().imagePreview.setImageBitmap(scaled)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun handleVideoResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        selectedUri = result.resolveUri()
        if (selectedUri == null) return
        selectedType = TYPE_MOVIE
        val mmr = MediaMetadataRetriever().apply { setDataSource(context, selectedUri) }
        val thumb = mmr.frameAtTime
        mmr.release()
        requireBinding().imagePreview.setImageBitmap(thumb)
    }

    // Falls back to the output URI handed to the capture intent when no data is returned.
    private fun ActivityResult.resolveUri(): Uri? {
        return data?.data ?: captureUri
    }

    /**
     * These are declared after the capture functions that use them. Initializers run in order at
     * construction, and the launchers are read only on a click, by which time all of them are set.
     */
    private val captureImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleImageResult)

    private val captureVideoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleVideoResult)

    private fun populateCategories(list: List<String>) {
        requireBinding().spinnerCategory.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            list
        )
        // Submit becomes usable only once the spinner has an adapter that submitForm can read
        // from.
        requireBinding().buttonSubmit.isEnabled = true
    }

    private fun launchImagePicker() {
        pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun launchVideoPicker() {
        pickVideoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }

    private fun submitForm(view: View) {
        // Media is checked first, so a form with no attachment gets the missing-media toast even
        // when the text fields are empty too.
        if (selectedUri == null) {
            DeviceUtils.showToastResource(context, R.string.mobile_reporter_toast_missing_media)
            return
        }
        val selectedCategory = requireBinding().spinnerCategory.selectedItem.toString()
        val description = requireBinding().editDescription.text.toString()
        val email = requireBinding().editEmail.text.toString()
        val phone = requireBinding().editPhone.text.toString()

        // Empty fields are reported before the email format is checked, so an address without an @
        // reaches the format check only when all three fields are filled.
        if (description.isEmpty() || email.isEmpty() || phone.isEmpty()) {
            DeviceUtils.showToastResource(context, R.string.feedback_toast_missing_values)
            return
        } else if (!isValidEmail(email)) {
            DeviceUtils.showToastResource(context, R.string.toast_invalid_email)
            return
        }
        viewModel.submitReport(
            selectedCategory,
            phone,
            email,
            description,
            selectedUri!!,
            selectedType!!
        )
        // Disabling blocks a second submit; populateCategories is the only place that enables the
        // button again.
        view.isEnabled = false
    }

    private fun isValidEmail(email: String): Boolean {
        // matches requires the platform's EMAIL_ADDRESS pattern to cover the whole string, so a
        // trailing space makes it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun createMediaUri(type: Int): Uri? {
        // A null file gives a null URI, which launchImageCapture and launchVideoCapture turn into
        // the general error.
        val file = createMediaFile(type) ?: return null
        return try {
            // The authority comes from a string resource and must equal the FileProvider authority
            // declared for the app. A file outside the provider's configured paths makes
            // getUriForFile throw, and that is returned below as null.
            FileProvider.getUriForFile(
                requireActivity(),
                getString(R.string.app_file_provider),
                file
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun createMediaFile(type: Int): File? {
        // The pattern gives eight date digits, an underscore and six time digits. createTempFile
        // also appends a generated string, so two captures in the same second still get distinct
        // files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMAN).format(Date())
        when (type) {
            // Images go under the app's pictures directory with a .jpg suffix, and videos go under
            // its movies directory with .mp4.
            MEDIA_TYPE_IMAGE -> {
                return try {
                    File.createTempFile(
                        "IMG_$timeStamp",
                        ".jpg",
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    )
                } catch (e: IllegalStateException) {
                    // IllegalStateException comes from requireActivity when the fragment is not
                    // attached to an activity.
                    null
                } catch (e: IOException) {
                    null
                }
            }
            MEDIA_TYPE_VIDEO -> {
                return try {
                    File.createTempFile(
                        "VID_$timeStamp",
                        ".mp4",
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                    )
                } catch (e: IllegalStateException) {
                    null
                } catch (e: IOException) {
                    null
                }
            }
            else -> return null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The screen is tracked only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            analyticsHelper.trackScreen("Mobile Reporter")
        }
    }

    /**
     * Runs for each result the view model posts, and navigateBack leaves this screen after the
     * toast.
     */
    private fun showMessageAndBack(message: String) {
        DeviceUtils.showToast(context, message)
        navigateBack()
    }

    private fun onCategoriesLoaded(list: List<String>) {
        populateCategories(list)
        // The link names its category by title; an unknown one keeps the first entry.
        val position = list.indexOf(arguments?.getString(ARG_SELECTED_CATEGORY))
        if (position >= 0) requireBinding().spinnerCategory.setSelection(position)
    }

    /**
     * The clicked view is ignored; these adapters only give each launcher function a
     * click-listener signature.
     */
    private fun launchImageCaptureClick(view: View) { launchImageCapture() }
    private fun launchImagePickerClick(view: View) { launchImagePicker() }
    private fun launchVideoCaptureClick(view: View) { launchVideoCapture() }
    private fun launchVideoPickerClick(view: View) { launchVideoPicker() }
    private fun submitFormClick(view: View, submitButton: View) { submitForm(submitButton) }
}
