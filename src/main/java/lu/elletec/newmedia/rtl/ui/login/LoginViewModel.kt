/*
 * Exposes the login state and the EULA link to the UI as LiveData, and hands all account work to
 * LoginHelper.
 */
package lu.elletec.newmedia.rtl.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.login.AccountDetails
import app.push.PrefsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginHelper: LoginHelper,
    private val storeHelper: PrefsHelper
) : ViewModel() {

    private val mutableEulaUrl = MutableLiveData<String>()
    var eulaUrl: LiveData<String> = mutableEulaUrl

    private val mutableLoggedIn = MutableLiveData<Boolean>()
    var loggedIn: LiveData<Boolean> = mutableLoggedIn

    init {
        // If nothing is stored under this key, eulaUrl never gets a value and its observers are
        // not called.
        storeHelper.getString("store_url_eula")?.let {
            mutableEulaUrl.value = it
        }
        mutableLoggedIn.value = loginHelper.isLoggedIn()
    }

    fun loginUser() {
        loginHelper.login(object : LoginHelper.ProfileCallback {
            override fun onSuccess(profile: AccountDetails) {
                // Reads the SDK state again instead of assuming true. setValue needs the main
                // thread, so this depends on the callback arriving there.
                mutableLoggedIn.value = loginHelper.isLoggedIn()
            }

            override fun onError() {
            }

        })
    }

    fun deleteAccount(callback: LoginHelper.ProfileCallback) {
        loginHelper.deleteAccount(callback)

    }

    fun logout() {
        loginHelper.logout()
        // The value is set directly instead of being read again, right after logout is requested.
        mutableLoggedIn.value = false
    }

    fun updateAccount() {
        loginHelper.updateAccount()
    }
}
