/*
 * Base for Hilt-injected fragments that records a page view when the fragment becomes visible,
 * shows or hides the soft keyboard and shares plain text through a chooser. Every Navigator call
 * is forwarded to a MainViewModel scoped to the hosting activity, so all fragments of that
 * activity send navigation through one model. Activity results are passed on to child fragments.
 * screenName must be set before the fragment turns visible, or no page is recorded.
 */
package lu.elletec.newmedia.rtl.ui.base

import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.main.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.ui.main.Navigator

@AndroidEntryPoint
abstract class BaseFragment: HiltBaseFragment(), Navigator {

    interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }

    @Inject lateinit var analyticsHelper: AnalyticsHelper
    @Inject lateinit var inputMethodManager: InputMethodManager

    /**
     * While this stays blank, trackScreen records nothing.
     */
    var screenName = ""

    fun trackScreen() {
        // Skips tracking while the fragment is not the page shown to the user.
        if (!this.userVisibleHint) return
        if (screenName.isNotBlank()) {
            analyticsHelper.trackPage(screenName)
        }
    }

    fun hideKeyboard() {
        val activity = activity
        if (activity != null) {
            // Changing the window mode keeps the keyboard hidden when the window regains focus,
            // not only for this call.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    fun showKeyboard() {
        val activity = activity
        if (activity != null) {
            // ADJUST_PAN shifts the window so the focused field stays above the keyboard.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun shareText(text: String?) {
        try {
            // requireActivity throws when the fragment is detached, and that exception or any
            // chooser error is caught, so the call then does nothing.
            val shareIntent = ShareCompat.IntentBuilder(requireActivity())
            shareIntent.setType("text/plain").setText(text).startChooser()
        } catch (e: Exception) { }
    }

    /**
     * Using the activity as store owner returns the activity's instance, shared by every fragment
     * it hosts.
     */
    private val viewModel: MainViewModel by viewModels({ getActivityStoreOwner(this) })

    fun navigateToUri(uri: Uri) {
        // A URI opened this way always keeps the back stack.
        navigateTo(uri, false)
    }

    override fun navigateTo(uri: Uri, clearBackStack: Boolean) {
        viewModel.navigateTo(uri, clearBackStack)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes each result to every child fragment, so a nested fragment that made the request
        // also receives it.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun navigateToGalleryDetail(gallery: Gallery, position: Int) {
        viewModel.navigateToGalleryDetail(gallery, position)
    }

    override fun navigateToGalleryGrid(gallery: Gallery) {
        viewModel.navigateToGalleryGrid(gallery)
    }

    override fun navigateToSettings() {
        viewModel.navigateToSettings()
    }

    override fun navigateToHome() {
        viewModel.navigateToHome()
    }

    override fun navigateToLogin() {
        viewModel.navigateToLogin()
    }

    override fun navigateToFeedback() {
        viewModel.navigateToFeedback()
    }

    override fun navigateBack() {
        viewModel.navigateBack()
    }

    override fun navigateToMediaPlayer(contentUrl: String) {
        viewModel.navigateToMediaPlayer(contentUrl)
    }

    override fun navigateToExternalContent(url: String) = viewModel.navigateToExternalContent(url)

    override fun navigateToMobileReporter() {
        viewModel.navigateToMobileReporter()
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Records a page view only on the change to visible, not when the fragment is hidden.
        if (isVisibleToUser) {
            trackScreen()
        }
    }

    companion object {
        // The shared view model is scoped to the hosting activity
        private fun getActivityStoreOwner(fragment: BaseFragment) =
            fragment.requireActivity()
    }
}
