/*
 * Shows an account screen whose buttons either call the view model (log in, update account, log
 * out, delete account) or act locally (clear app data, open privacy and consent screens). The view
 * model's loggedIn LiveData decides which account buttons are visible. Its eulaUrl LiveData
 * decides whether the licence button appears. Deleting an account asks for confirmation, then
 * loads the profile through the view model and opens a pre-filled e-mail. The view binding exists
 * only between onCreateView and onDestroyView, and observers are tied to viewLifecycleOwner so
 * their callbacks stop with the view.
 */
package lu.elletec.newmedia.rtl.ui.login

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.binding.LoginFragmentBinding
import app.login.AccountDetails
import app.network.DeviceUtils
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper

@AndroidEntryPoint
class LoginFragment : LoginFragmentBase() {
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses !!, so touching it
     * outside that window throws.
     */
    private var binding: LoginFragmentBinding? = null

    @Inject
    lateinit var activityManager: ActivityManager

    private val viewModel by viewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after its view is destroyed while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner stops these callbacks once the view is destroyed, so they never
        // run while binding is null.
        viewModel.eulaUrl.observe(viewLifecycleOwner) { setupEulaLink(it) }
        viewModel.loggedIn.observe(viewLifecycleOwner) { updateLoginVisibility(it) }

        binding!!.loginButton.setOnClickListener {
            viewModel.loginUser()
        }

        binding!!.updateAccountButton.setOnClickListener {
            viewModel.updateAccount()
        }

        binding!!.logoutButton.setOnClickListener {
            viewModel.logout()
        }

        binding!!.privacyContactButton.setOnClickListener { showPrivacyContactDialog() }

        binding!!.privacyCenterButton.setOnClickListener { showConsentDialog() }

        binding!!.clearDataButton.setOnClickListener { clearAppData() }

        binding!!.deleteAccountButton.setOnClickListener { showDeleteAccountDialog() }
    }

    private fun setupEulaLink(url: String) {
        // An empty URL leaves the licence button at its layout visibility with no click listener.
        if (url.isEmpty()) {
            return
        }

        binding!!.licenceButton.visibility = View.VISIBLE
        binding!!.licenceButton.setOnClickListener { navigateToExternalContent(url) }
    }

    private fun updateLoginVisibility(loggedIn: Boolean) {
        // The login button and the three account buttons are mutually exclusive: true shows
        // logout, update and delete, while false shows only login.
        if (loggedIn) {
            binding!!.loginButton.visibility = View.GONE
            binding!!.logoutButton.visibility = View.VISIBLE
            binding!!.updateAccountButton.visibility = View.VISIBLE
            binding!!.deleteAccountButton.visibility = View.VISIBLE
        } else {
            binding!!.loginButton.visibility = View.VISIBLE
            binding!!.logoutButton.visibility = View.GONE
            binding!!.updateAccountButton.visibility = View.GONE
            binding!!.deleteAccountButton.visibility = View.GONE
        }
    }

     fun clearAppData() {
        // Returns whether the clear request was started; on success the system also kills the app
        // process, so the success toast may never be seen.
        val result = activityManager.clearApplicationUserData()
        if (result) {
            DeviceUtils.showToastResource(context, R.string.toast_app_data_deleted)
        } else {
            DeviceUtils.showToastResource(context, R.string.toast_error_deleting_app_data)
        }
    }

     fun sendEmail(to: String, subject: String, body: String) {
        // ACTION_SENDTO with a bare mailto: URI limits handlers to e-mail apps, and the recipient,
        // subject and body travel as extras.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(intent, null))
    }

    fun showDeleteAccountDialog() {
        // A theme override of 0 keeps the dialog on the activity's default alert theme.
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity(), 0)
        dialogBuilder.setMessage(R.string.auth_text_delete_account)
        dialogBuilder.setPositiveButton(
            R.string.auth_btn_delete_account_confirm
        ) { _, _ ->
            // Loads the profile and opens a pre-filled account deletion e-mail
            viewModel.deleteAccount(object : LoginHelper.ProfileCallback {
                override fun onSuccess(profile: AccountDetails) {
                    // The template is filled positionally with uid, first name, last name and
                    // e-mail, and a null field becomes "", so a profile with no last name still
                    // yields a body with an empty third slot.
                    val content = getString(R.string.login_delete_account_email_content_template).format(
                        profile.uid ?: "",
                        profile.firstName ?: "",
                        profile.lastName ?: "",
                        profile.email ?: ""
                    )
                    val recipient = getString(R.string.login_delete_account_email)
                    // The subject template takes the app name as its only argument.
                    val subject = getString(R.string.login_delete_account_email_subject_template)
                        .format(getString(R.string.app_name))
                    sendEmail(recipient, subject, content)
                }

                override fun onError() {
                    // A failed profile load shows a generic error toast and opens no e-mail.
                    DeviceUtils.showToastResource(context, R.string.toast_general_error)
                }
            })
        }
        dialogBuilder.setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
        dialogBuilder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "login"
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a change to visible reports the screen, and hiding reports nothing.
        if (isVisibleToUser) {
            analyticsHelper.trackScreen("Login")
        }
    }

    fun showConsentDialog() {
        // The cast throws if the hosting activity is not an AppCompatActivity.
        ConsentHelper.showPreferencesWhenReady(requireActivity() as AppCompatActivity)
    }

    fun showPrivacyContactDialog() {
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity(), 0)
        dialogBuilder.setMessage(R.string.auth_text_privacy_contact)
        dialogBuilder.setPositiveButton(R.string.auth_btn_privacy_contact) { _, _ ->
            val intent = Intent(Intent.ACTION_SENDTO)
            // Here the recipient goes in the mailto URI itself, unlike sendEmail, which passes it
            // as an EXTRA_EMAIL extra.
            intent.data = Uri.parse("mailto:" + getString(R.string.login_privacy_email))
            startActivity(Intent.createChooser(intent, ""))
        }
        dialogBuilder.setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
        dialogBuilder.show()
    }

    companion object {
        const val STORE_URL_KEY = "store_url_eula"
    }
}
